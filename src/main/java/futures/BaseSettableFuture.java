/*
 * A ListenableFuture that completes once and stores its whole state in the volatile value field.
 * The field holds null while the future is pending; afterwards it holds the result, a Failure or a
 * Cancellation. set, setException and cancel all go through complete, where the first caller wins.
 * complete then wakes the threads blocked in get and hands each listener to its executor. A
 * listener added after completion goes straight to its executor. A null result is stored as the
 * NULL sentinel, so null can always mean pending.
 */
package futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A future completed once, by {@link #set}, {@link #setException} or {@link #cancel}. Its
 * listeners run when it completes, or at once when added later.
 *
 * @param <V> The result type.
 */
public class BaseSettableFuture<V> implements ListenableFuture<V> {

    /**
     * Stored in {@link #value} when the future was cancelled.
     */
    static final class Cancellation {
    }

    /**
     * Stored in {@link #value} when the future failed.
     */
    static final class Failure {
        final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    /**
     * Stands for a null result, so that null means pending.
     */
    private static final Object NULL = new Object();

    /**
     * Null while pending; then the result, a {@link Failure} or a {@link Cancellation}.
     */
    volatile Object value;

    /**
     * Listeners, each handed to its executor on completion; null once completed.
     */
    private List<Runnable> listeners = new ArrayList<>();

    /**
     * Returns false when the future was already completed; in that case the stored outcome stays
     * unchanged.
     */
    public boolean set(V result) {
        return complete(result == null ? NULL : result);
    }

    public boolean setException(Throwable exception) {
        return complete(new Failure(exception));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(new Cancellation());
    }

    /**
     * Stores the outcome if none is stored yet, wakes the waiting threads and runs the listeners.
     */
    private boolean complete(Object outcome) {
        final List<Runnable> pending;
        synchronized (this) {
            // The check and the write happen under one lock, so when two threads complete at once
            // exactly one gets true.
            if (value != null) {
                return false;
            }
            value = outcome;
            // The list is taken out and the field set to null under the lock, so addListener
            // cannot add to it after this point.
            pending = listeners;
            listeners = null;
            // Wakes every thread that is waiting in either get method.
            notifyAll();
        }
        // Listeners are started outside the lock on the completing thread. Each one only passes
        // its runnable to its executor, so a listener that calls get or addListener cannot
        // deadlock here.
        for (Runnable listener : pending) {
            listener.run();
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (value == null) {
                // Each listener is wrapped with its executor, so complete later only has to call
                // run.
                listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        // The future is already done, so the listener is handed to its executor at once, outside
        // the lock.
        executor.execute(listener);
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof Cancellation;
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            // The loop guards against spurious wake-ups; wait releases the lock until complete
            // calls notifyAll.
            while (value == null) {
                wait();
            }
        }
        return result();
    }

    @Override
    public V get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is fixed once. For example, with a timeout of 2 s and a wake-up after 0.5 s
        // while still pending, the next wait is for the remaining 1.5 s.
        final long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                final long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException("Waited " + timeout + " " + unit + " for " + this);
                }
                // timedWait releases the lock, just like wait, and the loop then checks value and
                // the time left again.
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return result();
    }

    @SuppressWarnings("unchecked")
    private V result() throws ExecutionException {
        // value is read once into a local, so the checks below all see the same outcome.
        final Object outcome = value;
        if (outcome instanceof Cancellation) {
            throw new CancellationException("Task was cancelled.");
        }
        if (outcome instanceof Failure) {
            throw new ExecutionException(((Failure) outcome).exception);
        }
        // The NULL sentinel turns back into the null that was passed to set.
        return outcome == NULL ? null : (V) outcome;
    }

    /**
     * Extra details shown by {@link #toString} while the future is pending, or null.
     */
    protected String pendingDescription() {
        return null;
    }

    @Override
    public String toString() {
        final Object outcome = value;
        final String status;
        if (outcome == null) {
            final String description = pendingDescription();
            // Subclasses can add details through pendingDescription; a null description adds
            // nothing.
            status = "PENDING" + (description == null ? "" : ", info=[" + description + "]");
        } else if (outcome instanceof Cancellation) {
            status = "CANCELLED";
        } else if (outcome instanceof Failure) {
            status = "FAILURE, cause=[" + ((Failure) outcome).exception + "]";
        } else {
            // A stored null result is shown as "null" rather than as the sentinel object.
            status = "SUCCESS, result=[" + (outcome == NULL ? null : outcome) + "]";
        }
        return super.toString() + "[status=" + status + "]";
    }
}
