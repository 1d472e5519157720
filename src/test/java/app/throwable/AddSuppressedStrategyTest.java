/*
 * Checks that AddSuppressedStrategy attaches the second exception to the first, so the first's
 * getSuppressed lists exactly that one.
 */
package app.throwable;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class AddSuppressedStrategyTest {

    @Test
    public void recordsTheSuppressedException() {
        Throwable cause = new IllegalStateException("cause");
        Throwable suppressed = new RuntimeException("suppressed");
        new AddSuppressedStrategy().addSuppressed(cause, suppressed);
        assertArrayEquals(new Throwable[] {suppressed}, cause.getSuppressed());
    }
}
