package app.errors;

/**
 * Thrown when the decoded data is too short or does not start with a known field.
 */
public final class DataNotFoundException extends Exception {

    /**
     * The message is the only detail carried; no cause is attached.
     */
    public DataNotFoundException(String message) {
        super(message);
    }
}
