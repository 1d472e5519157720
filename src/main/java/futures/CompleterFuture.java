/*
 * Wraps an internal settable future behind the ListenableFuture interface while holding its
 * Completer only through a weak reference. Waiting, listeners and completion state all go to the
 * inner delegate. Cancelling also resets the completer, if it is still reachable, and completes
 * its cancellation future. If the completer is collected first, its finalizer fails this future.
 */
package futures;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Exposes a {@link ListenableFuture} that delegates to an internal future and is completed
 * through a weakly held {@link Completer}.
 *
 * @param <T> The return type from this {@link ListenableFuture}
 */
public final class CompleterFuture<T> implements ListenableFuture<T> {

    /**
     * Delegate type whose pending description reports the completer's tag, or that the completer
     * is already gone.
     */
    class CompleterFutureInternal extends BaseSettableFuture<T> {
        @Override
        public final String pendingDescription() {
            // The weak reference is read once, so the null check and the tag read act on the same
            // object.
            final Completer<T> c = completerRef.get();
            if (c == null) {
                return "Completer object has been garbage collected, future will fail soon";
            } else {
                return "tag=[" + c.mTag + "]";
            }
        }
    }

    public final BaseSettableFuture<T> delegate = new CompleterFutureInternal();

    public final WeakReference<Completer<T>> completerRef;

    public CompleterFuture(Completer<T> completer) {
        completerRef = new WeakReference<>(completer);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        final Completer<T> completer = completerRef.get();
        // The delegate is cancelled before the completer is touched, and the completer is reset
        // only when this call really cancelled it.
        final boolean cancelled = delegate.cancel(mayInterruptIfRunning);
        if (cancelled && completer != null) {
            completer.mTag = null;
            completer.mFuture = null;
            // Completing the cancellation future with null tells the work behind the completer
            // that it may stop.
            completer.mCancellationFuture.set(null);
        }
        return cancelled;
    }

    @Override
    public final void addListener(Runnable listener, Executor exec) {
        delegate.addListener(listener, exec);
    }

    @Override
    public final T get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public final T get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {
        // Reads the delegate's stored value directly: a Cancellation marker there means the future
        // was cancelled.
        return delegate.value instanceof BaseSettableFuture.Cancellation;
    }

    @Override
    public final boolean isDone() {
        return delegate.isDone();
    }

    public final boolean setException(Throwable exception) {
        return delegate.setException(exception);
    }

    @Override
    public final String toString() {
        return delegate.toString();
    }
}
