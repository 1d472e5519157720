/*
 * Gson model of the login answer: the shared ApiResponse fields, plus the user under "data" and
 * the offline messages. @Expose only matters if the Gson instance in use is built to require it.
 */
package pk.valletia.gov.rashanbox.network.loginresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.ApiResponse;

public class LoginResponse extends ApiResponse {

    /**
     * The logged-in user comes under "data", like the payload of the other responses.
     */
    @SerializedName("data")
    @Expose
    private User user;

    @SerializedName("off_line_messages")
    @Expose
    private OfflineMessages offlineMessages;

    public User getUser() {
        return user;
    }

    public OfflineMessages getOfflineMessages() {
        return offlineMessages;
    }
}
