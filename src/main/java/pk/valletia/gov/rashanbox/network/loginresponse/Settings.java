/*
 * Holds client settings read by Gson; the field initializers supply defaults for absent keys
 * because Gson runs the implicit constructor.
 */
package pk.valletia.gov.rashanbox.network.loginresponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Settings implements Serializable {

    /**
     * Reads 0 when absent; it alone has a setter.
     */
    @SerializedName("app_version_code")
    private int app_version_code;
    /**
     * The key "manual_scan" fills manual_input, which stays true if absent; app_link likewise
     * stays empty.
     */
    @SerializedName("manual_scan")
    private boolean manual_input = true;
    @SerializedName("app_link")
    private String app_link = "";

    public String getApp_link() {
        return app_link;
    }

    public int getApp_version_code() {
        return app_version_code;
    }

    public boolean isManual_input() {
        return manual_input;
    }

    public void setApp_version_code(int app_version_code) {
        this.app_version_code = app_version_code;
    }
}
