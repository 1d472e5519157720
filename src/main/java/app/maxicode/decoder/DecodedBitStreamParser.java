package app.maxicode.decoder;

import java.util.Locale;

/**
 * Reads MaxiCode codewords as text with the five code sets of ISO/IEC 16023 (annex A).
 */
public final class DecodedBitStreamParser {

    // Function characters of the code sets, kept in the private use area.
    private static final char ECI = '\uE000';
    private static final char PAD = '\uE001';
    private static final char NS = '\uE002';
    private static final char LOCK = '\uE003';
    private static final char LATCH_A = '\uE004';
    private static final char LATCH_B = '\uE005';
    private static final char TWO_SHIFT_A = '\uE006';
    private static final char THREE_SHIFT_A = '\uE007';
    // SHIFT_A + n shifts to code set n (A = 0 ... E = 4) for one character.
    private static final char SHIFT_A = '\uE010';
    private static final char SHIFT_B = SHIFT_A + 1;
    private static final char SHIFT_C = SHIFT_A + 2;
    private static final char SHIFT_D = SHIFT_A + 3;
    private static final char SHIFT_E = SHIFT_A + 4;
    private static final String FS_GS_RS = "\u001c\u001d\u001e";

    /** Code sets A to E: the character of each codeword value 0..63. */
    public static final String[] SETS = {
            "\r" + run('A', 26) + ECI + FS_GS_RS + NS + ' ' + PAD + "\"#$%&'()*+,-./" + run('0', 10)
                    + ':' + SHIFT_B + SHIFT_C + SHIFT_D + SHIFT_E + LATCH_B,
            "`" + run('a', 26) + ECI + FS_GS_RS + NS + '{' + PAD + "}~\u007f;<=>?[\\]^_ ,./:@!|" + PAD
                    + TWO_SHIFT_A + THREE_SHIFT_A + PAD + SHIFT_A + SHIFT_C + SHIFT_D + SHIFT_E + LATCH_A,
            run('\u00c0', 27) + ECI + FS_GS_RS + NS + run('\u00db', 5) + "\u00aa\u00ac\u00b1\u00b2\u00b3\u00b5\u00b9\u00ba\u00bc\u00bd\u00be"
                    + run('\u0080', 10) + LATCH_A + ' ' + LOCK + SHIFT_D + SHIFT_E + LATCH_B,
            run('\u00e0', 27) + ECI + FS_GS_RS + NS + run('\u00fb', 5) + "\u00a1\u00a8\u00ab\u00af\u00b0\u00b4\u00b7\u00b8\u00bb\u00bf"
                    + run('\u008a', 11) + LATCH_A + ' ' + SHIFT_C + LOCK + SHIFT_E + LATCH_B,
            run('\u0000', 27) + ECI + PAD + PAD + '\u001b' + NS + FS_GS_RS + "\u001f\u009f\u00a0\u00a2\u00a3\u00a4\u00a5\u00a6\u00a7\u00a9\u00ad\u00ae\u00b6"
                    + run('\u0095', 10) + LATCH_A + ' ' + SHIFT_C + SHIFT_D + LOCK + LATCH_B,
    };

    private DecodedBitStreamParser() {
    }

    private static String run(char first, int count) {
        StringBuilder sb = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            sb.append((char) (first + i));
        }
        return sb.toString();
    }

    /**
     * Reads the given bits, most significant first. Bit numbers start at 1, which is the top bit of
     * the first six-bit codeword.
     */
    public static int getInt(byte[] bytes, byte[] bitNumbers) {
        int value = 0;
        for (byte bitNumber : bitNumbers) {
            int bit = bitNumber - 1;
            value = (value << 1) | ((bytes[bit / 6] >> (5 - bit % 6)) & 1);
        }
        return value;
    }

    /**
     * Decodes length codewords from start. The message starts in code set A. Shifts change the set
     * for one character ([2 Shift A], [3 Shift A] for two or three), a lock-in keeps the shifted set,
     * latches change it until the next latch, a numeric shift reads the next five codewords as nine
     * digits, and pads add nothing.
     */
    public static String getMessage(byte[] bytes, int start, int length) {
        StringBuilder sb = new StringBuilder(length);
        int set = 0;
        int shiftSet = 0;
        int shiftCount = 0;
        for (int i = start; i < start + length; i++) {
            int active = shiftCount > 0 ? shiftSet : set;
            char c = SETS[active].charAt(bytes[i] & 63);
            if (c >= SHIFT_A && c <= SHIFT_E) {
                shiftSet = c - SHIFT_A;
                shiftCount = 1;
                continue;
            }
            switch (c) {
                case TWO_SHIFT_A:
                case THREE_SHIFT_A:
                    shiftSet = 0;
                    shiftCount = c == TWO_SHIFT_A ? 2 : 3;
                    continue;
                case LOCK:
                    set = active;
                    shiftCount = 0;
                    continue;
                case LATCH_A:
                case LATCH_B:
                    set = c == LATCH_A ? 0 : 1;
                    shiftCount = 0;
                    continue;
                case NS:
                    int digits = 0;
                    for (int j = 1; j <= 5; j++) {
                        // Codewords past the end read as 0.
                        digits = (digits << 6) | (i + j < start + length ? bytes[i + j] & 63 : 0);
                    }
                    i += 5;
                    sb.append(String.format(Locale.ROOT, "%09d", digits));
                    break;
                case PAD:
                    break;
                default:
                    sb.append(c);
            }
            if (shiftCount > 0) {
                shiftCount--;
            }
        }
        return sb.toString();
    }
}
