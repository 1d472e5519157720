/*
 * One string helper. It mutates the builder passed in, so repeated calls add up.
 */
package text;

public final class StringUtils {

    /**
     * Appends the text and then the separator, and returns the whole builder's text.
     */
    public static String appendLine(StringBuilder builder, String text, String separator) {
        return builder.append(text).append(separator).toString();
    }
}
