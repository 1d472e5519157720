/*
 * Gson fills the private fields from the keys named in SerializedName. With no setters, values
 * come only from deserialization.
 */
package api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pk.valletia.gov.rashanbox.network.loginresponse.Settings;

/**
 * The JSON envelope that every API answer shares. The response classes add their "data" payload.
 */
public class ApiResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("settings")
    @Expose
    private Settings settings;

    @SerializedName("code")
    @Expose
    private Integer code;

    /**
     * A missing "success" key leaves the primitive at false.
     */
    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Settings getSettings() {
        return settings;
    }

    /**
     * Boxed, so a missing "code" key yields null instead of 0, and unboxing it without a check
     * throws NullPointerException.
     */
    public Integer getCode() {
        return code;
    }
}
