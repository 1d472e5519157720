/*
 * Hands over one Bundle between a measurement task and the thread waiting for it. A task calls
 * onResult, which stores the bundle and releases a latch with a count of one. The waiting side
 * blocks on the latch for up to a timeout. A timeout or an interrupt gives null, and the answer's
 * value is kept under the key "r".
 */
package measurement;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Takes one answer from a measurement task; the waiting side reads it with a timeout. */
public final class BundleResultReceiver {
    /**
     * A count of one means the first onResult releases every waiter; later calls overwrite the
     * bundle without blocking.
     */
    private final CountDownLatch answered = new CountDownLatch(1);
    private Bundle bundle;

    void onResult(Bundle bundle) {
        // The bundle is stored before countDown, so a thread that returns from await sees it.
        this.bundle = bundle;
        answered.countDown();
    }

    /** The answer, or null if none came within timeoutMs. */
    public Bundle awaitBundle(long timeoutMs) {
        try {
            // await returns false on timeout, and then the result is null even if the bundle comes
            // later.
            return answered.await(timeoutMs, TimeUnit.MILLISECONDS) ? bundle : null;
        } catch (InterruptedException e) {
            // The thread's interrupt flag is set again, so callers further up can still see the
            // interrupt.
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /** The answer's "r" string, or null if none came within timeoutMs. */
    public String awaitString(long timeoutMs) {
        return getResult(awaitBundle(timeoutMs), String.class);
    }

    /** The "r" value of an answer, or null if there is no answer or no value. */
    public static <T> T getResult(Bundle bundle, Class<T> type) {
        // type.cast throws ClassCastException if "r" holds another type, for example an Integer
        // read as a String.
        return bundle == null ? null : type.cast(bundle.get("r"));
    }
}
