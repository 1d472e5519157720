/*
 * Wraps a BitArray so that callers read bits by index and take the length from a field read once,
 * at construction.
 */
package app.bits;

import com.google.zxing.common.BitArray;

/**
 * Read-only view of a zxing BitArray with its length as a field.
 */
public final class BitSequence {

    private final BitArray bits;
    public final int size;

    public BitSequence(BitArray bits) {
        this.bits = bits;
        this.size = bits.getSize();
    }

    public final boolean get(int i) {
        return bits.get(i);
    }
}
