/*
 * Pairs one ReceiverBeneficiary with a beneficiary count read by Gson; the count is kept as a
 * String, so callers must parse it before any arithmetic.
 */
package pk.valletia.gov.rashanbox.network.checkeligibilityresponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceivePackageData implements Serializable {

    @SerializedName("beneficiary")
    private ReceiverBeneficiary beneficiary;

    @SerializedName("total_beneficiaries")
    private String total_beneficiaries;

    public ReceiverBeneficiary getBeneficiary() {
        return beneficiary;
    }

    public String getTotal_beneficiaries() {
        return total_beneficiaries;
    }
}
