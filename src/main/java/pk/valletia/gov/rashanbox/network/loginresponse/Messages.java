/*
 * A title and message pair that Gson fills and callers only read; absent keys leave null.
 */
package pk.valletia.gov.rashanbox.network.loginresponse;

import com.google.gson.annotations.SerializedName;

/**
 * One offline message: the title and text of the dialog shown for that case.
 */
public class Messages {

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
