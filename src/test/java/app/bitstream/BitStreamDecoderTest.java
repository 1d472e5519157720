/*
 * Builds bit streams with ZXing's BitArray and checks that BitStreamDecoder turns numeric,
 * alphanumeric and ISO runs into bracketed identifier fields, carries an FNC1-paired digit into
 * the next field, and stops on short fields or invalid values. pairs and digit write the numeric
 * encoding; the other runs are appended by hand with their latch bits.
 */
package app.bitstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.bits.BitSequence;
import app.errors.DataNotFoundException;
import com.google.zxing.common.BitArray;
import org.junit.Test;

public class BitStreamDecoderTest {

    // Appends digit pairs in the numeric encoding, 7 bits each; 'F' stands for FNC1.
    private static void pairs(BitArray bits, String digits) {
        // Consumes two characters per step, so an odd-length string would fail on charAt(i + 1).
        for (int i = 0; i < digits.length(); i += 2) {
            // Each pair becomes 11 * first + second + 8. For example, 01 gives 9 and 1F gives 11 +
            // 10 + 8 = 29.
            bits.appendBits(11 * digit(digits.charAt(i)) + digit(digits.charAt(i + 1)) + 8, 7);
        }
    }

    private static int digit(char c) {
        return c == 'F' ? 10 : c - '0';
    }

    @Test
    public void numericAlphanumericAndIsoRunsDecodeToFields() throws Exception {
        BitArray bits = new BitArray();
        // Eighteen digits: identifier 01 with its 14 digits, then identifier 10, whose value comes
        // from the runs appended after it.
        pairs(bits, "011234567890123110");
        bits.appendBits(0, 4);          // latch to alphanumeric
        bits.appendBits('A' + 31, 6);
        bits.appendBits('B' + 31, 6);
        bits.appendBits(0b00100, 5);    // latch to ISO-646
        bits.appendBits('c' - 7, 7);
        bits.appendBits(242, 8);        // '-'

        BitStreamDecoder decoder = new BitStreamDecoder(new BitSequence(bits));
        // An empty builder and start position 0 decode the whole stream into one string.
        assertEquals("(01)12345678901231(10)ABc-", decoder.decodeSegments(new StringBuilder(), 0));
    }

    @Test
    public void fnc1CarryShortFieldAndInvalidValue() throws Exception {
        // FNC1 ends the variable-length (10) field; the digit paired with it starts the next one
        BitArray bits = new BitArray();
        pairs(bits, "1012F17240101F");
        assertEquals("(10)12(17)240101",
                new BitStreamDecoder(new BitSequence(bits)).decodeSegments(new StringBuilder(), 0));

        // (01) needs 14 digits
        BitArray shortField = new BitArray();
        // Only two digits follow 01, fewer than the 14 it needs.
        pairs(shortField, "0112");
        BitStreamDecoder shortDecoder = new BitStreamDecoder(new BitSequence(shortField));
        assertThrows(DataNotFoundException.class, () -> shortDecoder.decodeSegments(new StringBuilder(), 0));

        // An invalid 6-bit value ends the segment before it; it is not decoded
        BitArray invalid = new BitArray();
        invalid.appendBits(0, 4);
        invalid.appendBits('A' + 31, 6);
        invalid.appendBits(63, 6);
        invalid.appendBits('B' + 31, 6);
        DecodedSegment segment = new BitStreamDecoder(new BitSequence(invalid)).decodeSegment(0, null);
        assertEquals("A", segment.newString);
        // Position 10 is the 4 latch bits plus the 6 bits of A, so the invalid value is not
        // consumed.
        assertEquals(10, segment.newPosition);
    }
}
