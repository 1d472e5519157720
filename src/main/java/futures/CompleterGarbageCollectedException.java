/*
 * Failure reason for a future whose completer was collected without setting a result. It extends
 * Throwable directly, so catch (Exception) does not catch it.
 */
package futures;

/**
 * The failure of a {@link CompleterFuture} whose {@link Completer} was garbage collected before
 * a result was set.
 */
public final class CompleterGarbageCollectedException extends Throwable {

    public CompleterGarbageCollectedException(String message) {
        super(message);
    }
}
