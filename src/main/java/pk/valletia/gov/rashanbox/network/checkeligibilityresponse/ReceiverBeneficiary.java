/*
 * Models one beneficiary record as Gson reads it, used both as the single entry of a
 * ReceivePackageData and as each element of a Data page. Its fields hold identity values, an Agent
 * with its area, location ids, int flags, a score, a QR code id and receipt details with
 * coordinates. Primitive fields read as 0 when a key is absent, and String and Agent fields read
 * as null. Setters let client code fill or change a record field by field, and Serializable lets
 * the record pass through Java serialization.
 */
package pk.valletia.gov.rashanbox.network.checkeligibilityresponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and any field
 * change makes earlier serialized copies unreadable.
 */
public class ReceiverBeneficiary implements Serializable {

    @SerializedName("address")
    private String address;

    /**
     * Agent must itself implement Serializable, or serializing a record with a non-null agent
     * throws NotSerializableException.
     */
    @SerializedName("agent")
    private Agent agent;

    @SerializedName("agent_district")
    private String agentDistrict;

    /**
     * agent_id and agent_tehsil_id are ints, while district_id and tehsil_id are Strings; Gson
     * turns a numeric string into an int and writes a JSON number into a String as its text, but a
     * non-numeric string in an int field fails the whole parse.
     */
    @SerializedName("agent_id")
    private int agentId;

    @SerializedName("agent_tehsil")
    private String agentTehsil;

    @SerializedName("agent_tehsil_id")
    private int agentTehsilId;

    @SerializedName("cnic")
    private String cnic;

    /**
     * created_at, date, time and updated_at stay raw Strings; nothing here parses them, so callers
     * choose and apply the format.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("date")
    private String date;

    @SerializedName("district")
    private String district;

    @SerializedName("district_id")
    private String districtId;

    @SerializedName("family_id")
    private String familyId;

    @SerializedName("father_name")
    private String fatherName;

    @SerializedName("id")
    private int id;

    @SerializedName("image")
    private String image;

    /**
     * Reads as 0 when absent, which cannot be told apart from a 0 that was sent; the same holds
     * for isReceived.
     */
    @SerializedName("is_beneficiary")
    private int isBeneficiary;

    @SerializedName("is_received")
    private int isReceived;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("name")
    private String name;

    @SerializedName("otp")
    private String otp;

    @SerializedName("part")
    private int part;

    /**
     * A double, so a score sent as a string of digits is converted by Gson; when absent it reads
     * as 0.0.
     */
    @SerializedName("pmt_score")
    private double pmtScore;

    @SerializedName("qrcode_id")
    private int qrcodeId;

    /**
     * Receipt date and coordinates stay Strings; convert latitude and longitude with
     * Double.parseDouble before any arithmetic, and expect null when their keys are absent.
     */
    @SerializedName("received_date")
    private String receivedDate;

    @SerializedName("received_latitude")
    private String receivedLatitude;

    @SerializedName("received_longitude")
    private String receivedLongitude;

    /**
     * The field keeps the snake_case name received_by, and so do its accessors getReceived_by and
     * setReceived_by.
     */
    @SerializedName("received_by")
    private String received_by;

    @SerializedName("tehsil")
    private String tehsil;

    @SerializedName("tehsil_id")
    private String tehsilId;

    @SerializedName("time")
    private String time;

    @SerializedName("type")
    private String type;

    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * Getters return fields as stored; none checks for null or range.
     */
    public String getAddress() {
        return address;
    }

    public Agent getAgent() {
        return agent;
    }

    public String getAgentDistrict() {
        return agentDistrict;
    }

    public int getAgentId() {
        return agentId;
    }

    public String getAgentTehsil() {
        return agentTehsil;
    }

    public int getAgentTehsilId() {
        return agentTehsilId;
    }

    public String getCnic() {
        return cnic;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDate() {
        return date;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getFatherName() {
        return fatherName;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIsBeneficiary() {
        return isBeneficiary;
    }

    public int getIsReceived() {
        return isReceived;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getOtp() {
        return otp;
    }

    public int getPart() {
        return part;
    }

    public double getPmtScore() {
        return pmtScore;
    }

    public int getQrcodeId() {
        return qrcodeId;
    }

    public String getReceivedDate() {
        return receivedDate;
    }

    public String getReceivedLatitude() {
        return receivedLatitude;
    }

    public String getReceivedLongitude() {
        return receivedLongitude;
    }

    public String getReceived_by() {
        return received_by;
    }

    public String getTehsil() {
        return tehsil;
    }

    public String getTehsilId() {
        return tehsilId;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Setters accept any value, null included, and only change this object.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgent(Agent agent) {
        this.agent = agent;
    }

    public void setAgentDistrict(String agentDistrict) {
        this.agentDistrict = agentDistrict;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public void setAgentTehsil(String agentTehsil) {
        this.agentTehsil = agentTehsil;
    }

    public void setAgentTehsilId(int agentTehsilId) {
        this.agentTehsilId = agentTehsilId;
    }

    public void setCnic(String cnic) {
        this.cnic = cnic;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsBeneficiary(int isBeneficiary) {
        this.isBeneficiary = isBeneficiary;
    }

    public void setIsReceived(int isReceived) {
        this.isReceived = isReceived;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public void setPmtScore(double pmtScore) {
        this.pmtScore = pmtScore;
    }

    public void setQrcodeId(int qrcodeId) {
        this.qrcodeId = qrcodeId;
    }

    public void setReceivedDate(String receivedDate) {
        this.receivedDate = receivedDate;
    }

    public void setReceivedLatitude(String receivedLatitude) {
        this.receivedLatitude = receivedLatitude;
    }

    public void setReceivedLongitude(String receivedLongitude) {
        this.receivedLongitude = receivedLongitude;
    }

    public void setReceived_by(String received_by) {
        this.received_by = received_by;
    }

    public void setTehsil(String tehsil) {
        this.tehsil = tehsil;
    }

    public void setTehsilId(String tehsilId) {
        this.tehsilId = tehsilId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
