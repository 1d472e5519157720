/*
 * Round-trips MaxiCode symbols: data codewords are Reed-Solomon encoded with zxing's MaxiCode
 * field, drawn into a bitmap through the shared bit table, and fed to MaxiCodeReader, whose text,
 * mode metadata and exceptions are checked. encode must run before paint, and put builds a Mode 2
 * primary message bit by bit. A last check drives ByteBlockCorrector directly on the secondary
 * codewords to show which half each correction type touches.
 */
package app.maxicode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;
import correction.ByteBlockCorrector;
import java.util.Arrays;
import org.junit.Test;
import tables.SharedTables;

public class MaxiCodeReaderTest {

    private static final String MODE4_TEXT = "MAXI 4ok123456789";

    /** Mode 4: "MAXI 4", [Latch B] "ok", [NS] 123456789, then pads (code set values of ISO/IEC 16023). */
    private static int[] mode4Data() {
        // 94 data codewords fill the symbol: 10 primary plus 84 secondary, and those after the
        // message keep the pad value.
        int[] data = new int[94];
        Arrays.fill(data, 33);
        int[] message = {4, 13, 1, 24, 9, 32, 52, 63, 15, 11, 31, 7, 22, 60, 52, 21};
        System.arraycopy(message, 0, data, 0, message.length);
        return data;
    }

    /** The 144 codewords: primary 10 + 10 check words, then the secondary even and odd halves. */
    private static int[] encode(int[] data) {
        ReedSolomonEncoder rs = new ReedSolomonEncoder(GenericGF.MAXICODE_FIELD_64);
        int[] codewords = new int[144];
        // The first 10 data words are padded with zeros to 20; encode(block, 10) overwrites the
        // last 10 with check words.
        int[] block = Arrays.copyOf(Arrays.copyOf(data, 10), 20);
        rs.encode(block, 10);
        System.arraycopy(block, 0, codewords, 0, 20);
        // With 94 data words, half = (94 - 10) / 2 = 42, so each 62-word secondary block gets 62 -
        // 42 = 20 check words.
        int half = (data.length - 10) / 2;
        for (int odd = 0; odd < 2; odd++) {
            block = new int[62];
            for (int i = 0; i < half; i++) {
                // odd = 0 takes data words 10, 12, 14 and so on, odd = 1 takes 11, 13, 15; the
                // copy-back below interleaves them the same way over codewords 20 to 143.
                block[i] = data[10 + 2 * i + odd];
            }
            rs.encode(block, 62 - half);
            for (int i = 0; i < 62; i++) {
                codewords[20 + 2 * i + odd] = block[i];
            }
        }
        return codewords;
    }

    /** Paints each set bit through the bit table: 2 x 2 pixels a module, odd rows half a module right. */
    private static BinaryBitmap paint(int[] codewords) {
        int[] pixels = new int[70 * 76];
        // White background; only set bits become black.
        Arrays.fill(pixels, 0xFFFFFFFF);
        for (int y = 0; y < 33; y++) {
            for (int x = 0; x < 30; x++) {
                // Negative table entries carry no codeword bit and stay white.
                int bit = SharedTables.MAXICODE_BIT_NUMBERS[y][x];
                // Bit n lives in codeword n / 6, counted from the most significant of its six
                // bits: bit 7 is codeword 1, mask 1 << 4.
                if (bit >= 0 && (codewords[bit / 6] >> (5 - bit % 6) & 1) != 0) {
                    for (int p = 0; p < 4; p++) {
                        // After a 5-pixel margin, module (x, y) covers rows 5+2y to 6+2y and
                        // columns 5+2x+(y&1) to 6+2x+(y&1); column 29 on an odd row reaches pixel
                        // 65, inside the 70-pixel width.
                        pixels[(5 + 2 * y + p / 2) * 70 + 5 + 2 * x + (y & 1) + p % 2] = 0xFF000000;
                    }
                }
            }
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(70, 76, pixels)));
    }

    /** Sets the value's bits, most significant first, at the given 1-based bit numbers. */
    private static void put(int[] data, int value, int... bitNumbers) {
        for (int k = 0; k < bitNumbers.length; k++) {
            int bit = bitNumbers[k] - 1;
            // Bits are only ORed in, so they must start as zero; for put(data, 2, 3, 4, 5, 6) the
            // bits 0,0,1,0 land on bit numbers 3 to 6, and bit number 5 sets data[0] to 2.
            data[bit / 6] |= ((value >> (bitNumbers.length - 1 - k)) & 1) << (5 - bit % 6);
        }
    }

    @Test
    public void decodesModeFourTextAndModeTwoStructuredHeader() throws Exception {
        BinaryBitmap mode4 = paint(encode(mode4Data()));
        Result result = new MaxiCodeReader().decode(mode4);
        assertEquals(MODE4_TEXT, result.getText());
        // The mode in the first codeword comes back as the error correction level metadata.
        assertEquals("4", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
        // zxing's own reader reads the painted symbol the same way.
        assertEquals(MODE4_TEXT, new com.google.zxing.maxicode.MaxiCodeReader().decode(mode4).getText());

        // Primary codewords 0 to 9 stay zero for put; the rest get the pad.
        int[] data = new int[94];
        Arrays.fill(data, 10, 94, 33);
        put(data, 2, 3, 4, 5, 6);
        put(data, 12345678, 33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15, 16, 17, 18, 7, 8, 9, 10, 11, 12, 1, 2);
        // A 6-bit field of 9 makes the decoded postal field nine digits, so 12345678 reads back as
        // 012345678.
        put(data, 9, 39, 40, 41, 42, 31, 32);
        // 840 and, below, 1 come back as three-digit fields, 840 and 001.
        put(data, 840, 53, 54, 43, 44, 45, 46, 47, 48, 37, 38);
        put(data, 1, 55, 56, 57, 58, 59, 60, 49, 50, 51, 52);
        // "[)>" RS "01" GS and the year "96"; '[' and '>' through [Shift B]. The fields go after the year.
        int[] secondary = {59, 42, 41, 59, 40, 30, 48, 49, 29, 57, 54};
        System.arraycopy(secondary, 0, data, 10, secondary.length);
        // The expected text has the primary fields spliced in after the year, each ended by a
        // group separator.
        assertEquals("[)>\u001e01\u001d96012345678\u001d840\u001d001\u001d", new MaxiCodeReader().decode(paint(encode(data))).getText());
    }

    @Test
    public void correctsWithinTheLimitAndRejectsWhatItCannotRead() throws Exception {
        MaxiCodeReader reader = new MaxiCodeReader();
        int[] codewords = encode(mode4Data());
        int[] flipped = codewords.clone();
        // Two errors fall in the primary block (3 and 15), and 25, 60 and 130 fall in the odd,
        // even and even secondary halves, each within what its check words repair.
        for (int i : new int[] {3, 15, 25, 60, 130}) {
            flipped[i] ^= 0x2a;
        }
        assertEquals(MODE4_TEXT, reader.decode(paint(flipped)).getText());

        int[] tooMany = codewords.clone();
        // Six errors in primary codewords 0 to 5 exceed the five that a 10-check-word block can
        // correct, so decoding fails with ChecksumException instead of giving wrong text.
        for (int i = 0; i < 6; i++) {
            tooMany[i] ^= 0x15;
        }
        assertThrows(ChecksumException.class, () -> reader.decode(paint(tooMany)));

        int[] mode1 = mode4Data();
        // Only the mode changes and the check words are recomputed, so the rejection comes from
        // the mode value 1, not from damage.
        mode1[0] = 1;
        assertThrows(FormatException.class, () -> reader.decode(paint(encode(mode1))));
        // All-zero codewords paint nothing, leaving a white image with no symbol to locate.
        assertThrows(NotFoundException.class, () -> reader.decode(paint(new int[144])));

        // Type 1 corrects only the even codewords of the block, type 2 only the odd ones.
        byte[] bytes = new byte[144];
        for (int i = 0; i < 144; i++) {
            // Codewords are below 64, so the byte cast keeps their values and byte and int compare
            // equal.
            bytes[i] = (byte) codewords[i];
        }
        // Codewords 20 and 21 are the first even and first odd secondary words.
        bytes[20] ^= 1;
        bytes[21] ^= 1;
        ByteBlockCorrector corrector = new ByteBlockCorrector();
        corrector.correctBytes(bytes, 20, 84, 40, 1);
        assertEquals(codewords[20], bytes[20]);
        // After type 1 the odd word 21 is still flipped; the type 2 pass below repairs it.
        assertEquals(codewords[21] ^ 1, bytes[21]);
        corrector.correctBytes(bytes, 20, 84, 40, 2);
        assertEquals(codewords[21], bytes[21]);
    }
}
