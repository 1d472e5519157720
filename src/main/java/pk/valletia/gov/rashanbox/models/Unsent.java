/*
 * Stores one beneficiary submission as a Sugar ORM database record, also mapped to JSON by Gson.
 * It holds identity, area, agent, location, QR code, type, user, date and image-path strings, plus
 * two int flags. Every String field starts as "", so an untouched field is written as an empty
 * string; Gson would leave the key out if it were null. Three JSON keys differ in form from their
 * fields: isOnline, receivedBy and imageUploaded.
 */
package pk.valletia.gov.rashanbox.models;

import com.google.gson.annotations.SerializedName;

import com.orm.SugarRecord;

import java.io.Serializable;

public class Unsent extends SugarRecord implements Serializable {

    /**
     * The "" default keeps the field non-null for a freshly created instance, so callers can call
     * string methods on it without a null check unless a setter has stored null.
     */
    @SerializedName("cnic")
    public String cnic = "";

    @SerializedName("name")
    public String name = "";

    @SerializedName("tehsil")
    public String tehsil = "";

    @SerializedName("district")
    public String district = "";

    @SerializedName("agent_name")
    public String agent_name = "";

    @SerializedName("agent_tehsil")
    public String agent_tehsil = "";

    @SerializedName("agent_district")
    public String agent_district = "";

    @SerializedName("lat")
    public String lat = "";

    @SerializedName("lng")
    public String lng = "";

    /**
     * This primitive int defaults to 0 until set, and it is serialized under the camel-case key
     * isOnline even though the field uses an underscore.
     */
    @SerializedName("isOnline")
    public int is_online;

    @SerializedName("qrcode")
    public String qrcode = "";
    @SerializedName("type")
    public String type = "";
    @SerializedName("username")
    public String username = "";

    @SerializedName("received_date")
    public String received_date = "";
    @SerializedName("filePath")
    public String filePath = "";

    /**
     * The JSON key here is receivedBy. ImagesUploadModel maps a similar field to received_by, so
     * the two payloads do not share this key.
     */
    @SerializedName("receivedBy")
    public String received_by = "";
    /**
     * This flag is also a primitive int that defaults to 0, so a record not yet updated reads as
     * 0, not as null.
     */
    @SerializedName("imageUploaded")
    public int image_uploaded;

    public String getAgent_district() {
        return agent_district;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public String getAgent_tehsil() {
        return agent_tehsil;
    }

    public String getCnic() {
        return cnic;
    }

    public String getDistrict() {
        return district;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * The int is autoboxed into an Integer, so the result is never null even though the return
     * type allows it.
     */
    public Integer getImage_uploaded() {
        return image_uploaded;
    }

    /**
     * Like the getter above, this autoboxes the primitive field, so a record that was never set
     * returns 0.
     */
    public Integer getIs_online() {
        return is_online;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getReceived_by() {
        return received_by;
    }

    public String getReceived_date() {
        return received_date;
    }

    public String getTehsil() {
        return tehsil;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public void setAgent_district(String agent_district) {
        this.agent_district = agent_district;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public void setAgent_tehsil(String agent_tehsil) {
        this.agent_tehsil = agent_tehsil;
    }

    /**
     * String setters accept null, which replaces the "" default; Gson then leaves that key out of
     * the JSON.
     */
    public void setCnic(String cnic) {
        this.cnic = cnic;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * The setter takes a primitive int, so a null Integer passed here would throw on unboxing
     * before the field is set.
     */
    public void setImage_uploaded(int image_uploaded) {
        this.image_uploaded = image_uploaded;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setReceived_by(String received_by) {
        this.received_by = received_by;
    }

    public void setReceived_date(String received_date) {
        this.received_date = received_date;
    }

    public void setTehsil(String tehsil) {
        this.tehsil = tehsil;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
