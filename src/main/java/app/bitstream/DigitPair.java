/*
 * Pairs two decoded digits with the bit position after them. Either digit may be 10, the FNC1
 * marker, so a digit field is not always between 0 and 9.
 */
package app.bitstream;

/**
 * Two digits read in the numeric encoding; 10 stands for FNC1.
 */
public final class DigitPair {

    public final int newPosition;
    public final int firstDigit;
    public final int secondDigit;

    public DigitPair(int newPosition, int firstDigit, int secondDigit) {
        this.newPosition = newPosition;
        this.firstDigit = firstDigit;
        this.secondDigit = secondDigit;
    }
}
