/*
 * One listener class serves several screens. host and item are untyped and are cast according to
 * kind, so whoever creates the listener must pair them correctly, or onClick throws
 * ClassCastException. Each branch either hands a coordinate pair to AppUtils.showLocationOnMap or
 * acts on the ScanFragment's OTP dialog.
 */
package app.beneficiary.ui;

import android.view.View;

import com.chaos.view.PinView;

import pk.valletia.gov.rashanbox.models.Unsent;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ReceiverBeneficiary;

import app.beneficiary.ScanFragment;

import app.dialogs.DialogListeners;
import app.utils.AppUtils;

// Kinds 0 and 1 open a map location; any other kind takes an entered OTP.
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick and fixes what host and item must be: 0 needs a
     * DeliveryHistoryAdapter and ReceiverBeneficiary, 1 needs an UnsentAdapter and Unsent, and any
     * other value needs a ScanFragment and PinView.
     */
    public final int kind;
    public final Object host;
    public final Object item;

    public ActionClickListener(Object host, Object item, int kind) {
        this.kind = kind;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DeliveryHistoryAdapter historyAdapter = (DeliveryHistoryAdapter) this.host;
                ReceiverBeneficiary beneficiary = (ReceiverBeneficiary) this.item;
                // The map query is latitude and longitude joined by a comma; for example, 31.5 and
                // 74.3 give "31.5,74.3".
                AppUtils.showLocationOnMap(historyAdapter.context, beneficiary.getReceivedLatitude() + "," + beneficiary.getReceivedLongitude());
                return;
            case 1:
                UnsentAdapter unsentAdapter = (UnsentAdapter) this.host;
                Unsent unsent = (Unsent) this.item;
                AppUtils.showLocationOnMap(unsentAdapter.context, unsent.getLat() + "," + unsent.getLng());
                return;
            default:
                ScanFragment fragment = (ScanFragment) this.host;
                PinView otpEditText = (PinView) this.item;
                // String.valueOf turns a null mobile into the text "null". A beneficiary with no
                // number, or with that text stored, only closes the OTP dialog and nothing is
                // passed on.
                if (String.valueOf(fragment.beneficiaryData.getMobile()).equals("null")) {
                    fragment.secondaryDialog.dismiss();
                    return;
                } else if (!otpEditText.getText().toString().isEmpty()) {
                    // The entered code goes with receive-package, where the server checks it.
                    fragment.beneficiaryData.setOtp(otpEditText.getText().toString());
                    // The OTP dialog is dismissed before the eligibility dialog is shown, so the
                    // new dialog does not open on top of it.
                    fragment.secondaryDialog.dismiss();
                    fragment.showEligibleDialog(fragment.beneficiaryData);
                    return;
                } else if (otpEditText.getText().toString().isEmpty()) {
                    // An empty PIN leaves the OTP dialog open and shows an error dialog that uses
                    // the WRONG_OTP listener.
                    AppUtils.showHtmlDialog(fragment.requireContext(), "Please enter the correct otp", "Wrong OTP", null, DialogListeners.WRONG_OTP);
                    return;
                } else {
                    return;
                }
        }
    }
}
