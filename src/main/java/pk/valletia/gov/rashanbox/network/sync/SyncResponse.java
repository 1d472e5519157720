/*
 * Wraps the sync payload under "data" beside the shared ApiResponse fields.
 */
package pk.valletia.gov.rashanbox.network.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.ApiResponse;

public class SyncResponse extends ApiResponse {

    @SerializedName("data")
    @Expose
    private SyncData syncData;

    public SyncData getSyncData() {
        return syncData;
    }
}
