/*
 * An ApiResponse whose "data" object Gson reads into a Data page; geData returns it, or null when
 * the key is absent.
 */
package pk.valletia.gov.rashanbox.network.activityhistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.ApiResponse;

public class HistoryResponse extends ApiResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data geData() {
        return data;
    }
}
