/*
 * Checks CompleterFuture from both sides: a producer thread completes the future through the
 * Completer's fields, and the consumer sees the value, the exception, a cancellation passed back
 * to the producer, or the failure raised when the completer itself is reclaimed. futureOf must run
 * first, because the producer reaches the future only through completer.mFuture.
 */
package futures;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

public class CompleterFutureTest {

    /** Joins a completer to its future as a caller does; the producer keeps the completer. */
    private static <V> CompleterFuture<V> futureOf(Completer<V> completer) {
        completer.mFuture = new CompleterFuture<>(completer);
        return completer.mFuture;
    }

    @Test
    public void producerResultReachesTheConsumer() throws Exception {
        Completer<String> completer = new Completer<>();
        CompleterFuture<String> future = futureOf(completer);
        CountDownLatch heard = new CountDownLatch(1);
        // Runnable::run runs the listener on the completing thread, so the latch counts down as
        // soon as the value is set.
        future.addListener(heard::countDown, Runnable::run);
        new Thread(() -> {
            completer.mFuture.delegate.set("done");
            completer.mSetCalled = true;
        }).start();
        assertEquals("done", future.get(5, SECONDS));
        assertTrue(heard.await(5, SECONDS));

        Completer<String> failing = new Completer<>();
        CompleterFuture<String> failed = futureOf(failing);
        IOException error = new IOException("offline");
        // The very exception object arrives below as the ExecutionException's cause.
        new Thread(() -> failing.mFuture.setException(error)).start();
        try {
            failed.get();
            fail();
        } catch (ExecutionException e) {
            assertSame(error, e.getCause());
        }
    }

    @Test
    public void cancelStopsTheProducerAndADroppedCompleterFailsTheFuture() throws Exception {
        Completer<String> completer = new Completer<>();
        CompleterFuture<String> future = futureOf(completer);
        AtomicBoolean stopped = new AtomicBoolean();
        // The producer hears of the cancellation through the completer's own cancellation future.
        completer.mCancellationFuture.addListener(() -> stopped.set(true), Runnable::run);
        assertTrue(future.cancel(true));
        assertTrue(future.isCancelled());
        assertTrue(stopped.get());

        // Nothing keeps the new completer, so a collection may reclaim it, and the future then
        // fails.
        CompleterFuture<String> abandoned = futureOf(new Completer<String>());
        // Up to 100 rounds of collection and finalization, stopping once the future is done.
        for (int i = 0; i < 100 && !abandoned.isDone(); i++) {
            System.gc();
            System.runFinalization();
        }
        try {
            abandoned.get(1, SECONDS);
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof CompleterGarbageCollectedException);
        }
    }
}
