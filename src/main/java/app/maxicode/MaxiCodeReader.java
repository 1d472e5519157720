/*
 * Decodes a MaxiCode symbol, treating the bounding box of all black pixels as the symbol. It
 * samples a 33 by 30 module grid inside that box, with odd rows offset half a module, and packs
 * the modules into 144 six-bit codewords using the bit-number table. The corrector repairs the
 * first 10 codewords. The mode in the low four bits of codeword 0 then picks the second correction
 * and the result length. The message, preceded by postcode, country and service fields for modes 2
 * and 3, becomes a Result.
 */
package app.maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import tables.SharedTables;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;
import java.util.Objects;

import app.maxicode.decoder.DecodedBitStreamParser;
import correction.ByteBlockCorrector;

public final class MaxiCodeReader implements Reader {
    /**
     * Shared empty array: no module positions are reported with a result.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];
    public final ByteBlockCorrector decoder = new ByteBlockCorrector();

    @Override
    public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException {
        byte[] codewords2;

        BitMatrix bits = image.getBlackMatrix();
        int[] encapsulatedData = new int[33];
        // Find the bounding box of all set modules
        int minX = bits.getWidth();
        int maxX = -1;
        int minY = bits.getHeight();
        int maxY = -1;
        // getRowSize is the number of 32-bit words per row, so x steps through words, not pixels.
        for (int y = 0; y < bits.getHeight(); y++) {
            int[] row = bits.getRow(y, null).getBitArray();
            for (int x = 0; x < bits.getRowSize(); x++) {
                if (row[x] != 0) {
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                    // First pixel column covered by word x, e.g. word 2 starts at column 64.
                    int offset = x << 5;
                    if (offset < minX) {
                        int bit = 0;
                        // Shifting left by 31 - bit keeps only bits 0 to bit, so the loop stops at
                        // the lowest set bit; for a word 0b1000 it stops at bit 3, giving column
                        // offset + 3.
                        while ((row[x] << (31 - bit)) == 0) {
                            bit++;
                        }
                        if (offset + bit < minX) {
                            minX = offset + bit;
                        }
                    }
                    if (offset + 31 > maxX) {
                        int bit2 = 31;
                        // The unsigned right shift stays zero until bit2 reaches the highest set
                        // bit, giving the rightmost black column in this word.
                        while ((row[x] >>> bit2) == 0) {
                            bit2--;
                        }
                        if (offset + bit2 > maxX) {
                            maxX = offset + bit2;
                        }
                    }
                }
            }
        }
        // With no black pixel, minX stays at the width and maxX at -1, so no box is made.
        int[] outputBounds = (maxX < minX || maxY < minY) ? null : new int[]{minX, minY, maxX - minX + 1, maxY - minY + 1};
        if (outputBounds == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        int left = outputBounds[0];
        int top = outputBounds[1];
        int expectedBitsInX = outputBounds[2];
        int expectedBitsInY = outputBounds[3];
        // Sample the 33 x 30 grid; odd rows are shifted by half a module
        for (int y2 = 0; y2 < 33; y2++) {
            // Row centre: for a box 330 pixels high, row 0 is sampled at top + 165 / 33 = top + 5.
            int iy = top + (((expectedBitsInY * y2) + (expectedBitsInY / 2)) / 33);
            for (int x2 = 0; x2 < 30; x2++) {
                // Column centre with the half-module shift on odd rows: for width 300, column 0 is
                // at left + 5 on even rows and left + 10 on odd rows.
                if (bits.get(((x2 * expectedBitsInX) + (expectedBitsInX / 2) + (((y2 & 1) * expectedBitsInX) / 2)) / 30 + left, iy)) {
                    // x2 is below 32, so each row's 30 samples fit in one int, as bit x2 of
                    // encapsulatedData[y2].
                    int code = encapsulatedData[(1 * y2) + (x2 / 32)];
                    encapsulatedData[(1 * y2) + (x2 / 32)] = code | (1 << (x2 & 31));
                }
            }
        }
        ByteBlockCorrector decoder2 = this.decoder;
        Objects.requireNonNull(decoder2);
        // Collect the sampled modules into 6-bit codewords
        byte[] codewordBytes = new byte[144];
        for (int y3 = 0; y3 < 33; y3++) {
            for (int x3 = 0; x3 < 30; x3++) {
                int nudgedX = SharedTables.MAXICODE_BIT_NUMBERS[y3][x3];
                if (nudgedX >= 0 && ((encapsulatedData[(x3 / 32) + (1 * y3)] >>> (x3 & 31)) & 1) != 0) {
                    // Bit number n lands in codeword n / 6, most significant bit first: n = 13
                    // sets bit value 16 of codeword 2.
                    int i = nudgedX / 6;
                    codewordBytes[i] = (byte) (codewordBytes[i] | (1 << (5 - (nudgedX % 6))));
                }
            }
        }
        // The first 10 codewords are corrected before codeword 0 is read, so the mode comes from
        // corrected data.
        decoder2.correctBytes(codewordBytes, 0, 10, 10, 0);
        int mode = codewordBytes[0] & 15;
        // Modes 2, 3 and 4 keep 84 codewords from index 20 and mode 5 keeps 68; any other mode is
        // rejected.
        if (mode == 2 || mode == 3 || mode == 4) {
            decoder2.correctBytes(codewordBytes, 20, 84, 40, 1);
            decoder2.correctBytes(codewordBytes, 20, 84, 40, 2);
            codewords2 = new byte[94];
        } else if (mode != 5) {
            throw FormatException.getFormatInstance();
        } else {
            decoder2.correctBytes(codewordBytes, 20, 68, 56, 1);
            decoder2.correctBytes(codewordBytes, 20, 68, 56, 2);
            codewords2 = new byte[78];
        }
        // Codewords 10 to 19 are dropped; the result is the first 10 followed by the block from
        // index 20, e.g. 10 + 84 = 94 bytes for modes 2 to 4.
        System.arraycopy(codewordBytes, 0, codewords2, 0, 10);
        System.arraycopy(codewordBytes, 20, codewords2, 10, codewords2.length - 10);
        StringBuilder result = new StringBuilder(144);
        if (mode == 2 || mode == 3) {
            String postCode;
            if (mode == 2) {
                int postCodeNum = DecodedBitStreamParser.getInt(codewords2, new byte[]{33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15, 16, 17, 18, 7, 8, 9, 10, 11, 12, 1, 2});
                int postCodeLength = DecodedBitStreamParser.getInt(codewords2, new byte[]{39, 40, 41, 42, 31, 32});
                // The pattern string has ten zeros, so a longer length cannot be formatted.
                if (postCodeLength > 10) {
                    throw FormatException.getFormatInstance();
                }
                // A pattern of postCodeLength zeros pads to that many digits, e.g. length 5
                // formats 1234 as 01234.
                NumberFormat df = new DecimalFormat("0000000000".substring(0, postCodeLength));
                postCode = df.format((long) postCodeNum);
            } else {
                char[] postCodeChars = new char[6];
                // Each character indexes SETS[0] with the value getInt reads from the six listed
                // bit positions.
                postCodeChars[0] = DecodedBitStreamParser.SETS[0].charAt(DecodedBitStreamParser.getInt(codewords2, new byte[]{39, 40, 41, 42, 31, 32}));
                postCodeChars[1] = DecodedBitStreamParser.SETS[0].charAt(DecodedBitStreamParser.getInt(codewords2, new byte[]{33, 34, 35, 36, 25, 26}));
                postCodeChars[2] = DecodedBitStreamParser.SETS[0].charAt(DecodedBitStreamParser.getInt(codewords2, new byte[]{27, 28, 29, 30, 19, 20}));
                postCodeChars[3] = DecodedBitStreamParser.SETS[0].charAt(DecodedBitStreamParser.getInt(codewords2, new byte[]{21, 22, 23, 24, 13, 14}));
                postCodeChars[4] = DecodedBitStreamParser.SETS[0].charAt(DecodedBitStreamParser.getInt(codewords2, new byte[]{15, 16, 17, 18, 7, 8}));
                postCodeChars[5] = DecodedBitStreamParser.SETS[0].charAt(DecodedBitStreamParser.getInt(codewords2, new byte[]{9, 10, 11, 12, 1, 2}));
                postCode = String.valueOf(postCodeChars);
            }
            // Country and service are padded to three digits, e.g. 5 becomes 005.
            NumberFormat df2 = new DecimalFormat("000");
            String country = df2.format((long) DecodedBitStreamParser.getInt(codewords2, new byte[]{53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
            String service = df2.format((long) DecodedBitStreamParser.getInt(codewords2, new byte[]{55, 56, 57, 58, 59, 60, 49, 50, 51, 52}));
            result.append(DecodedBitStreamParser.getMessage(codewords2, 10, 84));
            // If the message opens with "[)>" RS "01" GS and a 2-digit year (9 characters), postcode, country
            // and service go right after it; otherwise they go in front. Each field ends with GS.
            if (result.toString().startsWith("[)>\u001e01\u001d")) {
                result.insert(9, postCode + '\u001d' + country + '\u001d' + service + '\u001d');
            } else {
                result.insert(0, postCode + '\u001d' + country + '\u001d' + service + '\u001d');
            }
        } else if (mode == 4) {
            // Modes 4 and 5 have no postcode, country or service prefix; only the message is
            // appended.
            result.append(DecodedBitStreamParser.getMessage(codewords2, 1, 93));
        } else if (mode == 5) {
            result.append(DecodedBitStreamParser.getMessage(codewords2, 1, 77));
        }
        String resultString = result.toString();
        String ecLevel = String.valueOf(mode);
        // The corrected codewords become the raw bytes, and the mode number, e.g. "4", is stored
        // as the error-correction level metadata.
        Result decoderResult = new Result(resultString, codewords2, NO_POINTS, BarcodeFormat.MAXICODE);
        if (ecLevel != null) {
            decoderResult.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return decoderResult;
    }

    @Override
    public final Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        // The two-argument decode never reads its hints, so passing null behaves like any hints.
        return decode(image, null);
    }

    @Override
    public final void reset() {
    }
}
