/*
 * Acts both as the result listener for ScanFragment's receive dialogs and as the observer of the
 * package receive response. As a listener, the action code fixed at construction decides what a
 * choice does. Code 0 stamps the fragment's unsentRecord with the received time and opens the
 * history detail screen. Code 1 clears the search state, and any other code also empties the CNIC
 * input. As an observer, it closes the scan dialog and shows the delivered dialog, with
 * AssignmentCallback handling the follow-up.
 */
package app.beneficiary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.callbacks.AssignmentCallback;
import dialogs.DialogResultListener;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.Agent;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ReceivePackageResponse;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ReceiverBeneficiary;
import app.utils.AppUtils;
import app.utils.DialogHelper;
import app.utils.FragmentNavigator;

public final class ReceiveDialogCallback implements DialogResultListener, Observer {
    public final int action;

    public final ScanFragment fragment;

    public ReceiveDialogCallback(ScanFragment scanFragment, int i) {

        this.action = i;
        this.fragment = scanFragment;
    }


    @Override
    public final void onDialogResult(AlertDialog alertDialog, String result) {
        // action 0 opens the delivery details, 1 and others reset the search
        switch (this.action) {
            case 0:
                ScanFragment scanFragment = this.fragment;
                scanFragment.getClass();
                // Code 0 ignores the result string and acts on any choice, and it needs
                // scanFragment.unsentRecord to be set, or the lines below throw.
                alertDialog.dismiss();
                // Each formatCurrentDate call reads the device clock again, so the stamps below
                // can differ by a few milliseconds.
                scanFragment.unsentRecord.setReceived_date(AppUtils.formatCurrentDate("yyyy-MM-dd HH:mm:ss"));
                Bundle bundle = new Bundle();
                scanFragment.unsentRecord.setReceived_date(AppUtils.formatCurrentDate("yyyy-MM-dd HH:mm:ss"));
                // The receiver summary is built only from unsentRecord fields, and the record's
                // username becomes the agent's CNIC.
                ReceiverBeneficiary receiverBeneficiary = new ReceiverBeneficiary();
                receiverBeneficiary.setCnic(scanFragment.unsentRecord.getCnic());
                receiverBeneficiary.setName(scanFragment.unsentRecord.getName());
                receiverBeneficiary.setDate(AppUtils.formatCurrentDate("yyyy-MM-dd"));
                // The pattern hh:mm a gives 12-hour time with an AM/PM marker, for example 03:05
                // PM.
                receiverBeneficiary.setTime(AppUtils.formatCurrentDate("hh:mm a"));
                scanFragment.unsentRecord.setReceived_date(AppUtils.formatCurrentDate("yyyy-MM-dd HH:mm:ss"));
                receiverBeneficiary.setTehsil(scanFragment.unsentRecord.getTehsil());
                receiverBeneficiary.setDistrict(scanFragment.unsentRecord.getDistrict());
                receiverBeneficiary.setAgentDistrict(scanFragment.unsentRecord.getAgent_district());
                receiverBeneficiary.setAgentTehsil(scanFragment.unsentRecord.getAgent_tehsil());
                Agent agent = new Agent();
                agent.setCnic(scanFragment.unsentRecord.getUsername());
                agent.setName(scanFragment.unsentRecord.getAgent_name());
                receiverBeneficiary.setAgent(agent);
                // The bundle carries the summary, the fragment's qrCode, the whole unsentRecord
                // and an origin tag, and putSerializable requires each of them to be Serializable.
                bundle.putSerializable("data", receiverBeneficiary);
                bundle.putSerializable("qrCode", scanFragment.qrCode);
                bundle.putSerializable("unsent", scanFragment.unsentRecord);
                bundle.putSerializable("from", "tag_fragment_scan");
                bundle.putString("title", "Ready for delivery!");
                bundle.putString("btnText", "\u0627\u06af\u0644\u06d2 \u0634\u0646\u0627\u062e\u062a\u06cc \u06a9\u0627\u0631\u0688 \u06a9\u06cc \u062a\u0635\u062f\u06cc\u0642 \u06a9\u0631\u06cc\u06ba");
                FragmentNavigator.showHistoryDetail(scanFragment.getActivity(), bundle);
                return;
            case 1:
                ScanFragment scanFragment2 = this.fragment;
                scanFragment2.getClass();
                // Only search_again has an effect; with any other result the dialog stays open.
                if (result.equals("search_again")) {
                    scanFragment2.scanMode = "";
                    scanFragment2.cnic = "";
                    alertDialog.dismiss();
                    return;
                }
                return;
            default:
                ScanFragment scanFragment3 = this.fragment;
                scanFragment3.getClass();
                // Unlike code 1, this branch also empties the CNIC input field.
                if (result.equals("search_again")) {
                    scanFragment3.cnic = "";
                    scanFragment3.scanMode = "";
                    scanFragment3.binding.cnicInput.setText("");
                    alertDialog.dismiss();
                    return;
                }
                return;
        }

    }


    @Override
    public final void onChanged(Object obj) {

        ScanFragment scanFragment = this.fragment;
        ReceivePackageResponse receivePackageResponse = (ReceivePackageResponse) obj;
        // The scan dialog may not exist yet, so it is dismissed only when it is present.
        Dialog dialog = scanFragment.scanDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Context context = scanFragment.requireContext();
        receivePackageResponse.getMessage();
        // AssignmentCallback receives both the fragment and the whole response, so the delivered
        // dialog's follow-up can use either.
        DialogHelper.showDeliveredDialog(context, receivePackageResponse.getMessage(), new AssignmentCallback(scanFragment, receivePackageResponse));

    }


}
