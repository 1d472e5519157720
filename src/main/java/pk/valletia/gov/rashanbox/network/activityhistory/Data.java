/*
 * Holds one page of beneficiary history as Gson reads it: the "data" array becomes a list of
 * ReceiverBeneficiary, while current_page and last_page stay 0 when their keys are absent.
 */
package pk.valletia.gov.rashanbox.network.activityhistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ReceiverBeneficiary;

public class Data {

    @SerializedName("data")
    private List<ReceiverBeneficiary> beneficiary;

    @SerializedName("current_page")
    private int current_page;

    @SerializedName("last_page")
    private int last_page;

    public List<ReceiverBeneficiary> getBeneficiary() {
        return beneficiary;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }
}
