/*
 * An ApiResponse whose "data" object Gson reads into an Otp; getOtp returns it, or null when the
 * key is absent.
 */
package pk.valletia.gov.rashanbox.network.forgotPasswordResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.ApiResponse;

public class SendOtpResponse extends ApiResponse {

    @SerializedName("data")
    @Expose
    private Otp otp;

    public Otp getOtp() {
        return otp;
    }
}
