package futures;

/**
 * Future that a {@link Completer} completes with null to signal that its work may stop.
 */
public final class CancellationFuture<V> extends BaseSettableFuture<V> {

    /**
     * Always completes with null, whatever value is given.
     */
    @Override
    public final boolean set(V value) {
        // Any value is replaced by null, so listeners learn only that it completed.
        return super.set(null);
    }

    @Override
    public final boolean setException(Throwable exception) {
        // Errors pass through unchanged, unlike set.
        return super.setException(exception);
    }
}
