package app.exceptions;

/**
 * Records a suppressed exception where the platform can; this fallback has no platform call to
 * make, so it does nothing.
 */
public class ThrowableSupport {
    /**
     * Ignores both arguments: nothing is recorded on the cause and nothing is thrown.
     */
    public void addSuppressed(Throwable cause, Throwable exception) {
    }
}
