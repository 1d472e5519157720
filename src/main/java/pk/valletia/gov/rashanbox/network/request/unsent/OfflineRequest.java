/*
 * A Gson request body for uploading offline deliveries: the list of Unsent records with the
 * agent's username and the current position as strings. It is filled through setters before it is
 * sent.
 */
package pk.valletia.gov.rashanbox.network.request.unsent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import pk.valletia.gov.rashanbox.models.Unsent;

/**
 * Body of sync-beneficiary: the deliveries made offline, with the agent and the current location.
 */
public class OfflineRequest {

    @SerializedName("data")
    private List<Unsent> data;

    @SerializedName("username")
    private String username;

    @SerializedName("lat")
    private String lat;

    @SerializedName("lng")
    private String lng;

    /**
     * The only getter; it returns the stored list itself, not a copy.
     */
    public List<Unsent> getData() {
        return data;
    }

    public void setData(List<Unsent> data) {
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
