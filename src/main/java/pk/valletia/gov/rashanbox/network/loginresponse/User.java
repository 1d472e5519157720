/*
 * Describes one user account as Gson reads it from JSON and, because the class extends
 * SugarRecord, as a row that Sugar ORM can store in the local database. Every field is a boxed
 * type, String or Object, so an absent key reads as null rather than 0 or false, except where an
 * initializer supplies a default. Several keys differ from their field names, and @SerializedName
 * is what ties them together. Getters and setters pass values through unchecked.
 */
package pk.valletia.gov.rashanbox.network.loginresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.orm.SugarRecord;

public class User extends SugarRecord {

    /**
     * These three are typed Object, so Gson builds whatever the JSON holds: a String, a Double for
     * any number, a Boolean, a list or a map; check the type before casting.
     */
    @SerializedName("accountNo")
    @Expose
    private Object accountNo;
    @SerializedName("accountTitle")
    @Expose
    private Object accountTitle;
    @SerializedName("bankName")
    @Expose
    private Object bankName;
    /**
     * Boxed Boolean that is null when the key is absent, so unboxing it in a condition throws
     * NullPointerException.
     */
    @SerializedName("checkLocationEnable")
    @Expose
    private Boolean checkLocationEnable;
    @SerializedName("cnic")
    @Expose
    private String cnic;
    /**
     * code, status and type are Integers, so comparing two of them with == compares references
     * outside the small cached range; use equals or unbox first.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    /**
     * The key "district_name" fills the field district; changing the key string silently leaves
     * the field null.
     */
    @SerializedName("district_name")
    @Expose
    private String district;
    @SerializedName("district_id")
    @Expose
    private Integer districtId;
    @SerializedName("division")
    @Expose
    private String division;
    @SerializedName("divisionId")
    @Expose
    private Integer divisionId;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("locationAccuracy")
    @Expose
    private Integer locationAccuracy;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("mobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("pointName")
    @Expose
    private String pointName;
    @SerializedName("provinceId")
    @Expose
    private Integer provinceId;
    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("salesPointId")
    @Expose
    private Integer salesPointId;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Likewise, "tehsil_name" fills tehsil, and a mismatched key leaves it null.
     */
    @SerializedName("tehsil_name")
    @Expose
    private String tehsil;
    @SerializedName("tehsil_id")
    @Expose
    private Integer tehsilId;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("total_beneficiaries")
    private String total_beneficiaries;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * Defaults to "1.0" when the key is absent, since Gson runs the initializers; an explicit JSON
     * null still replaces it with null.
     */
    @SerializedName("appVersion")
    @Expose
    private String appVersion = "1.0";
    /**
     * The enter_CNIC flag is a String, not a Boolean, defaulting to the text "false"; compare it
     * as text.
     */
    @SerializedName("enter_CNIC")
    @Expose
    private String enterCnic = "false";
    /**
     * Integer switch that reads 0 when the key is absent.
     */
    @SerializedName("cnicManualInput")
    @Expose
    private Integer cnicManualInput = 0;

    /**
     * The key is spelled salePointName while the field and accessors use salesPointName; empty
     * string when absent.
     */
    @SerializedName("salePointName")
    @Expose
    private String salesPointName = "";

    /**
     * Defaults to false, so unlike checkLocationEnable it is non-null unless the JSON sends null.
     */
    @SerializedName("scanAndEnable")
    @Expose
    private Boolean scanAndEnable = false;


    public Object getAccountNo() {
        return accountNo;
    }

    public Object getAccountTitle() {
        return accountTitle;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public Object getBankName() {
        return bankName;
    }

    public Boolean getCheckLocationEnable() {
        return checkLocationEnable;
    }

    public String getCnic() {
        return cnic;
    }

    public Integer getCnicManualInput() {
        return cnicManualInput;
    }

    public Integer getCode() {
        return code;
    }

    public String getDistrict() {
        return district;
    }

    public Integer getDistrictId() {
        return districtId;
    }

    public String getDivision() {
        return division;
    }

    public Integer getDivisionId() {
        return divisionId;
    }

    public String getEmail() {
        return email;
    }

    public String getEnterCnic() {
        return enterCnic;
    }

    public String getLatitude() {
        return latitude;
    }

    public Integer getLocationAccuracy() {
        return locationAccuracy;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    /**
     * name, role and total_beneficiaries have getters but no setters, so their values come only
     * from deserialization or a stored record.
     */
    public String getName() {
        return name;
    }

    public String getPointName() {
        return pointName;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public String getRole() {
        return role;
    }

    public Integer getSalesPointId() {
        return salesPointId;
    }

    public String getSalesPointName() {
        return salesPointName;
    }

    public Boolean getScanAndEnable() {
        return scanAndEnable;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTehsil() {
        return tehsil;
    }

    public Integer getTehsilId() {
        return tehsilId;
    }

    public String getToken() {
        return token;
    }

    public String getTotal_beneficiaries() {
        return total_beneficiaries;
    }

    public Integer getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Setters only change this object, null included, without checks; the stored row changes only
     * when SugarRecord's save is called.
     */
    public void setAccountNo(Object accountNo) {
        this.accountNo = accountNo;
    }

    public void setAccountTitle(Object accountTitle) {
        this.accountTitle = accountTitle;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBankName(Object bankName) {
        this.bankName = bankName;
    }

    public void setCheckLocationEnable(Boolean checkLocationEnable) {
        this.checkLocationEnable = checkLocationEnable;
    }

    public void setCnic(String cnic) {
        this.cnic = cnic;
    }

    public void setCnicManualInput(Integer cnicManualInput) {
        this.cnicManualInput = cnicManualInput;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public void setDivisionId(Integer divisionId) {
        this.divisionId = divisionId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnterCnic(String enterCnic) {
        this.enterCnic = enterCnic;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocationAccuracy(Integer locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public void setSalesPointId(Integer salesPointId) {
        this.salesPointId = salesPointId;
    }

    public void setSalesPointName(String salesPointName) {
        this.salesPointName = salesPointName;
    }

    public void setScanAndEnable(Boolean scanAndEnable) {
        this.scanAndEnable = scanAndEnable;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTehsil(String tehsil) {
        this.tehsil = tehsil;
    }

    public void setTehsilId(Integer tehsilId) {
        this.tehsilId = tehsilId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
