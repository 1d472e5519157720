/*
 * Per-thread Random store: each thread gets its own new Random the first time it calls get.
 */
package app.random;

import java.util.Random;

/**
 * Holds one {@link Random} per thread, created on the thread's first read.
 */
public final class RandomStorage extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
