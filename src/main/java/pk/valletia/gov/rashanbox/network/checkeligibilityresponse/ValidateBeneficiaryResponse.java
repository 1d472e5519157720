/*
 * An ApiResponse whose "data" object Gson maps onto BeneficiaryData; the field name differs from
 * the key, so the @SerializedName link must stay.
 */
package pk.valletia.gov.rashanbox.network.checkeligibilityresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.ApiResponse;

public class ValidateBeneficiaryResponse extends ApiResponse {

    @SerializedName("data")
    @Expose
    private BeneficiaryData beneficiaryData;

    public BeneficiaryData getBeneficiaryData() {
        return beneficiaryData;
    }
}
