/*
 * Gson model of a beneficiary check result: the outcome, the beneficiary's identity, and for a
 * delivered bag when, where and by whom. Setters exist only for display fields, the identity and
 * delivery details, and otp. On a locally built instance, validation_code, verify_otp, mobile and
 * type therefore stay at their defaults: null, 0, null and null. Code that branches on
 * validation_code must expect null for such instances.
 */
package pk.valletia.gov.rashanbox.network.checkeligibilityresponse;

import com.google.gson.annotations.SerializedName;

/**
 * The "data" of validate-beneficiary. validation_code is "eligible", "ineligible" or "delivered";
 * verify_otp is 1 when the beneficiary must confirm the OTP sent to the mobile number. The scan
 * screen also fills one from local records when offline.
 */
public class BeneficiaryData {

    /**
     * The field keeps the JSON spelling as its Java name, so its getter is getValidation_code.
     */
    @SerializedName("validation_code")
    private String validation_code;

    /**
     * Read as a JSON number; a missing key leaves 0, so no OTP step is asked for.
     */
    @SerializedName("verify_otp")
    private int verifyOtp;

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    @SerializedName("cnic")
    private String cnic;

    @SerializedName("name")
    private String name;

    @SerializedName("district")
    private String district;

    /**
     * Date and time stay as the strings sent; nothing here parses them.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("time")
    private String time;

    /**
     * The giver as a plain string, unlike the structured Agent.
     */
    @SerializedName("given_by")
    private String givenBy;

    /**
     * "lat,lng" of the delivery.
     */
    @SerializedName("location")
    private String location;

    /**
     * It has no setter, so only a parsed answer carries a mobile number.
     */
    @SerializedName("mobile")
    private String mobile;

    @SerializedName("otp")
    private String otp;

    @SerializedName("type")
    private String type;

    public String getValidation_code() {
        return validation_code;
    }

    public int getVerifyOtp() {
        return verifyOtp;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getCnic() {
        return cnic;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getGivenBy() {
        return givenBy;
    }

    public String getLocation() {
        return location;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOtp() {
        return otp;
    }

    public String getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCnic(String cnic) {
        this.cnic = cnic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setGivenBy(String givenBy) {
        this.givenBy = givenBy;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * otp can be set locally, unlike mobile and verify_otp.
     */
    public void setOtp(String otp) {
        this.otp = otp;
    }
}
