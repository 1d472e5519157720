/*
 * Gson model and Sugar ORM record of a mill: it is parsed from the mill list, can be stored, and
 * is shown by name. Sugar builds rows through the no-argument constructor; the four-argument one
 * fills every field at once.
 */
package pk.valletia.gov.rashanbox.network.millslistingresponse;

import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

/**
 * A flour mill that stock can come from or go back to, kept in Sugar (table MILL). The stock
 * dialog's spinner shows toString(), its name.
 */
public class Mill extends SugarRecord {

    @SerializedName("millId")
    private int millId;

    /**
     * Starts as "", so toString on a fresh instance gives "" rather than null; a JSON null or a
     * null constructor argument still overwrites it.
     */
    @SerializedName("millName")
    private String millName = "";

    @SerializedName("isActive")
    private boolean isActive;

    @SerializedName("districtId")
    private int districtId;

    public Mill() {
    }

    public Mill(int millId, String millName, boolean isActive, int districtId) {
        this.millId = millId;
        this.millName = millName;
        this.isActive = isActive;
        this.districtId = districtId;
    }

    public int getMillId() {
        return millId;
    }

    public String getMillName() {
        return millName;
    }

    @Override
    public String toString() {
        // An unnamed mill therefore shows as a blank item.
        return millName;
    }
}
