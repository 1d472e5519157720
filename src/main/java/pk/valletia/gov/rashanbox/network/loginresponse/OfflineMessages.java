/*
 * Groups five Messages entries, one per outcome key in the JSON: alreadyDelivery, eligible,
 * generalError, ineligible and qrCodeSuccess. Gson fills them by key name, and the setters let
 * code replace any single entry.
 */
package pk.valletia.gov.rashanbox.network.loginresponse;

import com.google.gson.annotations.SerializedName;

public class OfflineMessages {

    /**
     * A key missing from the payload leaves its field null, so each getter may return null and
     * callers need a fallback.
     */
    @SerializedName("alreadyDelivery")
    private Messages alreadyDelivery;

    @SerializedName("eligible")
    private Messages eligible;

    @SerializedName("generalError")
    private Messages generalError;

    @SerializedName("ineligible")
    private Messages ineligible;

    @SerializedName("qrCodeSuccess")
    private Messages qrCodeSuccess;

    public Messages getAlreadyDelivery() {
        return alreadyDelivery;
    }

    public Messages getEligible() {
        return eligible;
    }

    public Messages getGeneralError() {
        return generalError;
    }

    public Messages getIneligible() {
        return ineligible;
    }

    public Messages getQrCodeSuccess() {
        return qrCodeSuccess;
    }

    /**
     * Setters store the given object as is, null included; nothing checks it.
     */
    public void setAlreadyDelivery(Messages alreadyDelivery) {
        this.alreadyDelivery = alreadyDelivery;
    }

    public void setEligible(Messages eligible) {
        this.eligible = eligible;
    }

    public void setGeneralError(Messages generalError) {
        this.generalError = generalError;
    }

    public void setIneligible(Messages ineligible) {
        this.ineligible = ineligible;
    }

    public void setQrCodeSuccess(Messages qrCodeSuccess) {
        this.qrCodeSuccess = qrCodeSuccess;
    }
}
