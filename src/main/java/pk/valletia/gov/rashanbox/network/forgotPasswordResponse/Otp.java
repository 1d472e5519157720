/*
 * Holds the mobileNo and otp values Gson reads from a reply; the otp key is exposed through
 * getOtpCode, and neither field has a setter.
 */
package pk.valletia.gov.rashanbox.network.forgotPasswordResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Otp {

    @SerializedName("mobileNo")
    @Expose
    private String mobileNo;

    @SerializedName("otp")
    @Expose
    private String otp;

    public String getMobileNo() {
        return mobileNo;
    }

    public String getOtpCode() {
        return otp;
    }
}
