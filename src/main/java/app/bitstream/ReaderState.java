/*
 * A mutable cursor: position changes through advance or by direct assignment, and encoding starts
 * as numeric.
 */
package app.bitstream;

/**
 * Reading position and current encoding: 1 numeric, 2 alphanumeric, 3 ISO-646.
 */
public final class ReaderState {

    public int position;
    public int encoding = 1;

    public final void advance(int bits) {
        position += bits;
    }
}
