package futures;

/**
 * Completes a {@link CompleterFuture}. The future only holds this object weakly; if it is
 * garbage collected before the future is done, the future fails.
 *
 * @param <V> The data type returned from this future.
 */
public final class Completer<V> {
    /**
     * Completed with null when this completer is collected without a result having been set.
     */
    public CancellationFuture<Void> mCancellationFuture = new CancellationFuture<Void>();

    /**
     * The future completed by this completer.
     */
    public CompleterFuture<V> mFuture;

    /**
     * Arbitrary data attached to this completer.
     */
    public Object mTag;

    /**
     * When false at finalization, the cancellation future is completed.
     */
    public boolean mSetCalled;

    /**
     * Clears all the state from this {@link Completer}.
     */
    public final void recycle() {
        // With these cleared, finalize neither fails the future nor completes the cancellation
        // future.
        mTag = null;
        mFuture = null;
        mCancellationFuture = null;
    }

    /**
     * If the future is not done yet, it is completed with an error.
     */
    @Override
    public final void finalize() {
        // A future that is already done is left untouched.
        if (mFuture != null && !mFuture.isDone()) {
            mFuture.setException(
                    new CompleterGarbageCollectedException("The completer object was garbage "
                            + "collected - this future would otherwise never complete. The tag was: "
                            + mTag));
        }

        // mSetCalled is never set in this class, so the cancellation future is completed unless
        // something else sets it.
        if (!mSetCalled) {
            if (mCancellationFuture != null) {
                // CancellationFuture stores null whatever value is passed.
                mCancellationFuture.set(null);
            }
        }
    }
}
