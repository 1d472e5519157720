/*
 * Pairs one decoded character with the bit position after it, so a reader can continue from there.
 */
package app.bitstream;

/**
 * One character read in the alphanumeric or ISO-646 encoding; '$' stands for FNC1.
 */
public final class CharResult {

    public final int newPosition;
    public final char value;

    public CharResult(int newPosition, char value) {
        this.newPosition = newPosition;
        this.value = value;
    }
}
