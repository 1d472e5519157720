/*
 * Abstract supplier of a Random that subclasses choose how to obtain.
 */
package app.random;

import java.util.Random;

/**
 * Source of a {@link Random} for the calling code.
 */
public abstract class RandomProvider {
    public abstract Random getRandom();
}
