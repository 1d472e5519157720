package correction;

import com.google.zxing.ChecksumException;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

/**
 * <p>
 * Corrects/Detects errors in a data [] block.
 * </p>
 * <p>
 * Errors/Corruptions in the bit stream are corrected
 * using the Reed-Solomon algorithm.
 * </p>
 */
public final class ByteBlockCorrector {

    /**
     * Comments that follow concern blocks whose codewords may be interleaved two ways;
     * correctorType chooses which half is decoded.
     */
    public final ReedSolomonDecoder decoder;

    public ByteBlockCorrector() {
        decoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);

    }

    /**
     * Corrects the codewords in place. A corrector type of 0 uses every codeword,
     * 1 only the even positions and 2 only the odd positions.
     */
    public void correctBytes(byte codewordBytes[], int codewordOffset, int dataCodewords, int errorCorrectionCodewords, int correctorType) throws ChecksumException {
        int dataAndErrorWords = dataCodewords + errorCorrectionCodewords;
        // Types 1 and 2 take every other codeword, so the array and the check count are halved.
        // Example: 10 data plus 6 check words with type 1 reads indices 0, 2, ..., 14 into 8
        // values and passes 3 check words.
        int divisor = correctorType == 0 ? 1 : 2;
        int codewordsInts[] = new int[dataAndErrorWords / divisor];
        for(int i = 0; i < dataAndErrorWords; i++) {
            if(correctorType != 0 && i % 2 != correctorType - 1) {
                continue;
            }
            int value = codewordBytes[i + codewordOffset];
            // Java bytes are signed; adding 256 maps -1 to 255 so the decoder sees 0..255.
            codewordsInts[i / divisor] = value >= 0 ? value : value + 256;
        }

        try {
            // This throws before anything is written back, so a block that cannot be corrected is
            // left unchanged.
            decoder.decode(codewordsInts, errorCorrectionCodewords / divisor);
        }catch(ReedSolomonException rse){
            throw ChecksumException.getChecksumInstance();
        }
        // Only data codewords are copied back; check codewords keep their received values.
        for(int i = 0; i < dataCodewords; i++) {
            if(correctorType != 0 && i % 2 != correctorType - 1) {
                continue;
            }
            codewordBytes[i + codewordOffset] = (byte) codewordsInts[i / divisor];
        }


    }

}
