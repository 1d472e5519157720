/*
 * Defines string constants that name log categories. Each value is spelled exactly like its
 * constant name, so text stored or sent matches the identifier used in code.
 */
package pk.valletia.gov.rashanbox.models;

public class LogesTypes {

    public static final String UNSENT_UPLOAD = "UNSENT_UPLOAD";
    public static final String API_FAILURE = "API_FAILURE";
    public static final String IMAGE_UPLOAD = "IMAGE_UPLOAD";
    public static final String UNSENT_IMAGE_UPLOAD = "UNSENT_IMAGE_UPLOAD";
    public static final String SYNC = "SYNC";
    public static final String LOGIN = "LOGIN";
    public static final String EXCEPTION = "EXCEPTION";
    public static final String HISTORY = "HISTORY";

    public static final String QR_CODE_SUBMIT = "QR_CODE_SUBMIT";
}
