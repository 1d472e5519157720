/*
 * Gson model and Sugar record of an assigned beneficiary: it is parsed from the sync answer and
 * kept for offline lookups. Only the QR code and the two flags have setters, so the identity
 * fields come only from parsing. Local changes to the flags take effect in the table only once the
 * record is saved.
 */
package pk.valletia.gov.rashanbox.network.sync;

import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

/**
 * A beneficiary assigned to the agent, kept in Sugar (table ASSIGN_BENEFICIARY) for offline
 * checks. is_received and un_assign are local flags, 0 or 1: the bag was handed over, the agent
 * marked the beneficiary for unassignment.
 */
public class AssignBeneficiary extends SugarRecord {

    @SerializedName("cnic")
    private String cnic;

    @SerializedName("name")
    private String name;

    @SerializedName("district")
    private String district;

    @SerializedName("tehsil")
    private String tehsil;

    @SerializedName("qr_code")
    private String qrCode;

    /**
     * 0 until the handover is recorded; a parsed value from the server starts it otherwise.
     */
    @SerializedName("is_received")
    private int isReceived;

    /**
     * Same 0-or-1 convention as isReceived; nothing here checks the range.
     */
    @SerializedName("un_assign")
    private int unAssign;

    public String getCnic() {
        return cnic;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getTehsil() {
        return tehsil;
    }

    public String getQrCode() {
        return qrCode;
    }

    public int getIsReceived() {
        return isReceived;
    }

    public int getUnAssign() {
        return unAssign;
    }

    /**
     * The only identity-like field that can be changed after parsing.
     */
    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setIsReceived(int isReceived) {
        this.isReceived = isReceived;
    }

    public void setUnAssign(int unAssign) {
        this.unAssign = unAssign;
    }
}
