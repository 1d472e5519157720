/*
 * A write-only Gson request body: callers fill it through the four setters, and Gson serializes
 * the fields under the names shown. Unset fields stay null. The coordinates go as strings, not
 * numbers.
 */
package pk.valletia.gov.rashanbox.network.request.unlinkUser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of unsync-beneficiary: the CNICs marked for unassignment, with the agent and the current
 * location, in the form of the offline upload's body.
 */
public class UnlinkRequest {

    /**
     * One CNIC string per beneficiary to unassign.
     */
    @SerializedName("data")
    private List<String> data;

    @SerializedName("username")
    private String username;

    @SerializedName("lat")
    private String lat;

    @SerializedName("lng")
    private String lng;

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
