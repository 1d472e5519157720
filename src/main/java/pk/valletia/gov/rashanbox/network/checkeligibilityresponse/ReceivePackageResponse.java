/*
 * An ApiResponse whose "data" object Gson reads into a ReceivePackageData; geData returns it
 * unchanged, or null if the key was missing.
 */
package pk.valletia.gov.rashanbox.network.checkeligibilityresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.ApiResponse;

public class ReceivePackageResponse extends ApiResponse {

    @SerializedName("data")
    @Expose
    private ReceivePackageData data;


    public ReceivePackageData geData() {
        return data;
    }

}
