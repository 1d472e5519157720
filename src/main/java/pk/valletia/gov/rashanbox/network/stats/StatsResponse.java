/*
 * Gson model of the stats answer with status, code, message and figures. code is a boxed Integer,
 * so it is null when the key is absent, and callers must null-check it before comparing with 401.
 */
package pk.valletia.gov.rashanbox.network.stats;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of Subsidy/Stats. A false status with code 401 means the session has ended.
 */
public class StatsResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("code")
    private Integer code;

    @SerializedName("message")
    private String message;

    /**
     * null when the answer carries no "data".
     */
    @SerializedName("data")
    private StatsData data;

    public boolean getStatus() {
        return status;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public StatsData getData() {
        return data;
    }
}
