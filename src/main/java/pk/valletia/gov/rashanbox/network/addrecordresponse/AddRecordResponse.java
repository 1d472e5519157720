/*
 * Gson model of the add-record answer; it has getters only, so instances come only from parsing.
 */
package pk.valletia.gov.rashanbox.network.addrecordresponse;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of Subsidy/Add_V2. flag tells the status dialog which outcome to show: 0 failed,
 * 1 delivered, 2 blocked.
 */
public class AddRecordResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("heading")
    private String heading;

    /**
     * Because an absent key leaves 0, a missing flag reads as the failed outcome.
     */
    @SerializedName("flag")
    private int flag;

    public boolean getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getHeading() {
        return heading;
    }

    public int getFlag() {
        return flag;
    }
}
