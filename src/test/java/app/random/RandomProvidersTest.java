/*
 * Checks both Random sources: ThreadLocalRandomProvider gives the same Random to repeated calls on
 * one thread and a different one on another thread, while ThreadRandomSource gives out the current
 * thread's ThreadLocalRandom.
 */
package app.random;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;

public class RandomProvidersTest {

    @Test
    public void eachThreadKeepsItsOwnRandom() throws Exception {
        ThreadLocalRandomProvider provider = new ThreadLocalRandomProvider();
        Random mine = provider.getRandom();
        assertSame(mine, provider.getRandom());

        AtomicReference<Random> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set(provider.getRandom()));
        thread.start();
        // join makes the other thread's stored Random visible before the comparison.
        thread.join();
        assertNotSame(mine, other.get());
    }

    @Test
    public void threadRandomSourceHandsOutTheThreadLocalRandom() {
        assertSame(ThreadLocalRandom.current(), new ThreadRandomSource().getRandom());
    }
}
