/*
 * Stores one beneficiary image entry as a Sugar ORM record, so instances can be saved to the local
 * database. Gson reads and writes the same fields as JSON. The entry holds the file path,
 * identifiers, user name, location strings and upload state, all as plain strings with getters and
 * setters.
 */
package pk.valletia.gov.rashanbox.models;

import com.google.gson.annotations.SerializedName;

import com.orm.SugarRecord;

import java.io.Serializable;

/**
 * Extending SugarRecord gives each instance its own database row. Implementing Serializable lets
 * instances be passed around through Java serialization.
 */
public class ImagesUploadModel extends SugarRecord implements Serializable {

    @SerializedName("beneficiary_id")
    private String beneficiary_id;

    /**
     * The upload state is a String and is not a boolean, so its meaning depends entirely on the
     * values callers store in it.
     */
    @SerializedName("uploaded")
    private String uploaded;

    @SerializedName("cnic")
    private String cnic;

    /**
     * Only the path text is kept here, not the image bytes, so the file must still exist at this
     * path whenever the image is read back.
     */
    @SerializedName("filePath")
    private String filePath;

    @SerializedName("userName")
    private String userName;

    @SerializedName("lan")
    private String lan;

    @SerializedName("lat")
    private String lat;

    /**
     * The Java field name receivedBy differs from its JSON key, received_by. Renaming the field is
     * safe, but changing the annotation changes the wire format.
     */
    @SerializedName("received_by")
    private String receivedBy;

    public String getBeneficiary_id() {
        return beneficiary_id;
    }

    public void setBeneficiary_id(String beneficiary_id) {
        this.beneficiary_id = beneficiary_id;
    }

    public String getUploaded() {
        return uploaded;
    }

    public void setUploaded(String uploaded) {
        this.uploaded = uploaded;
    }

    public String getCnic() {
        return cnic;
    }

    public void setCnic(String cnic) {
        this.cnic = cnic;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLan() {
        return lan;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getReceivedBy() {
        return receivedBy;
    }

    public void setReceivedBy(String receivedBy) {
        this.receivedBy = receivedBy;
    }
}
