package app.errors;

/**
 * Thrown when the bits hold a value their encoding does not define. One shared instance without a
 * stack trace, as the decoders throw it on ordinary bad input.
 */
public final class BadFormatException extends Exception {

    private static final BadFormatException INSTANCE = new BadFormatException();

    private BadFormatException() {
        // Passes no message and no cause, disables suppression and captures no stack trace, so the
        // shared instance costs nothing to throw and carries no call-site information.
        super(null, null, false, false);
    }

    public static BadFormatException getInstance() {
        return INSTANCE;
    }
}
