/*
 * Gson model whose only addition to ApiResponse is the mill list; it is null if "data" is absent.
 */
package pk.valletia.gov.rashanbox.network.millslistingresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import api.ApiResponse;

/**
 * The answer of General/MillList: the mills of the sale point's district under "data".
 */
public class MillsListingResponse extends ApiResponse {

    @SerializedName("data")
    @Expose
    private List<Mill> mills;

    public List<Mill> getMills() {
        return mills;
    }
}
