/*
 * Gson model of the sync payload: the offline messages, plus the assigned beneficiaries to store
 * locally. Either is null if its key is missing.
 */
package pk.valletia.gov.rashanbox.network.sync;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import pk.valletia.gov.rashanbox.network.loginresponse.OfflineMessages;

public class SyncData {

    @SerializedName("off_line_messages")
    private OfflineMessages offlineMessages;

    @SerializedName("assign_beneficiaries")
    private List<AssignBeneficiary> assignBeneficiaries;

    public OfflineMessages getOfflineMessages() {
        return offlineMessages;
    }

    public List<AssignBeneficiary> getAssignBeneficiaries() {
        return assignBeneficiaries;
    }
}
