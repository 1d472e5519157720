/*
 * Built by one of two constructors, and remaining records which one; remainingValue means
 * something only when remaining is true and is 0 otherwise.
 */
package app.bitstream;

/**
 * Text of one decoded segment and the position after it. A segment that ended on a FNC1 followed
 * by a digit carries that digit as its remaining value.
 */
public final class DecodedSegment {

    public final int newPosition;
    public final String newString;
    public final boolean remaining;
    public final int remainingValue;

    public DecodedSegment(int newPosition, String newString) {
        this.newPosition = newPosition;
        this.newString = newString;
        this.remaining = false;
        this.remainingValue = 0;
    }

    /**
     * Sets remaining to true even when remainingValue is 0, so callers must test the flag and not
     * the value.
     */
    public DecodedSegment(int newPosition, String newString, int remainingValue) {
        this.newPosition = newPosition;
        this.newString = newString;
        this.remaining = true;
        this.remainingValue = remainingValue;
    }
}
