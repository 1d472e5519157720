/*
 * Handles the result of a beneficiary eligibility check and the choices made in ScanFragment's
 * result dialogs. onChanged branches on the validation code. Ineligible and delivered results go
 * straight to the fragment's dialogs. An eligible result is stored on the fragment, and then
 * either the eligible dialog or an OTP dialog is shown. The OTP dialog hands its buttons to
 * ActionClickListener and OtpResendClickListener. onDialogResult maps result strings to starting a
 * barcode scan, clearing the search, or picking an image.
 */
package app.beneficiary;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.chaos.view.PinView;

import dialogs.DialogResultListener;
import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ValidateBeneficiaryResponse;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;
import app.beneficiary.ui.ActionClickListener;

public final class EligibilityObserver implements Observer, DialogResultListener {
    public final ScanFragment fragment;
    public EligibilityObserver(ScanFragment scanFragment) {
        this.fragment = scanFragment;

    }

    @Override
    public final void onChanged(Object obj) {
        ScanFragment scanFragment = this.fragment;
        ValidateBeneficiaryResponse validateBeneficiaryResponse = (ValidateBeneficiaryResponse) obj;
        scanFragment.getClass();
        // A validation code other than the three checked strings shows no dialog at all, and a
        // null beneficiary data or code throws a NullPointerException here.
        if (validateBeneficiaryResponse.getBeneficiaryData().getValidation_code().equals("ineligible")) {
            scanFragment.showNotEligibleDialog(validateBeneficiaryResponse.getBeneficiaryData());
        } else if (validateBeneficiaryResponse.getBeneficiaryData().getValidation_code().equals("eligible")) {
            // The data is stored on the fragment before any dialog is built, so the OTP resend
            // handler can read the CNIC from scanFragment.beneficiaryData later.
            scanFragment.beneficiaryData = validateBeneficiaryResponse.getBeneficiaryData();
            if (scanFragment.beneficiaryData.getVerifyOtp() == 1) {
                View inflate = LayoutInflater.from(scanFragment.requireContext()).inflate(R.layout.dialog_otp, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(scanFragment.requireContext());
                builder.setView(inflate);
                // The dialog is kept in secondaryDialog so that other handlers can reach it, and
                // because it is not cancellable, back presses and outside taps leave it open.
                scanFragment.secondaryDialog = builder.create();
                scanFragment.secondaryDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                scanFragment.secondaryDialog.setCancelable(false);
                PinView pinView = (PinView) inflate.findViewById(R.id.firstPinView);
                CustomTextView textView = (CustomTextView) inflate.findViewById(R.id.tvTitle);
                // String concatenation turns a null mobile into the text "null", which is exactly
                // what the check below detects.
                String str = textView.getText().toString() + "\n" + scanFragment.beneficiaryData.getMobile();
                // Without a mobile number no OTP can be sent, so only the message is shown
                if (String.valueOf(scanFragment.beneficiaryData.getMobile()).equals("null")) {
                    ((CustomTextView) inflate.findViewById(R.id.btn_confirm)).setText("Ok");
                    ((ImageView) inflate.findViewById(R.id.ivAlert)).setImageResource(R.drawable.delivered);
                    inflate.findViewById(R.id.llOTPContent).setVisibility(View.GONE);
                    str = scanFragment.beneficiaryData.getMessage();
                }
                textView.setText(str);
                // ActionClickListener gets action code 2 and OtpResendClickListener gets code 0,
                // and both share the same PinView, so a resend clears whatever PIN was typed.
                inflate.findViewById(R.id.btn_confirm).setOnClickListener(new ActionClickListener(scanFragment, pinView, 2));
                inflate.findViewById(R.id.tvResend).setOnClickListener(new OtpResendClickListener(scanFragment, pinView, 0));
                // The resend link and timer views are kept on the fragment, and SendOtpCallback
                // calls startResendCountdown again after a successful resend.
                scanFragment.resendLink = (CustomTextView) inflate.findViewById(R.id.tvResend);
                scanFragment.resendText = (CustomTextView) inflate.findViewById(R.id.tvTimer);
                scanFragment.startResendCountdown();
                scanFragment.secondaryDialog.show();
                // Returning here skips showEligibleDialog, so a beneficiary who needs OTP
                // verification sees only the OTP dialog.
                return;
            }

            scanFragment.showEligibleDialog(validateBeneficiaryResponse.getBeneficiaryData());
        } else if (validateBeneficiaryResponse.getBeneficiaryData().getValidation_code().equals("delivered")) {
            scanFragment.showDeliveredDialog(validateBeneficiaryResponse.getBeneficiaryData());
        }
    }

    @Override
    public final void onDialogResult(AlertDialog alertDialog, String result) {
        ScanFragment scanFragment = this.fragment;
        scanFragment.getClass();
        // A result string that matches none of the branches is ignored.
        if (result.equals("scan")) {
            // scanMode is set before startBarcodeScan, and search_again resets it to the empty
            // string.
            scanFragment.scanMode = "qrcode";
            scanFragment.startBarcodeScan();
        } else if (result.equals("search_again")) {
            scanFragment.scanMode = "";
            scanFragment.cnic = "";
            // The alertDialog argument is not used here; the fragment's scanDialog is closed
            // instead, so it must be non-null at this point.
            scanFragment.scanDialog.dismiss();
            scanFragment.binding.cnicInput.setText("");
        } else if (result.equals("take_image")) {
            // The picked image is shown in the attachment view, as from the attachment button.
            scanFragment.imagePreview = scanFragment.binding.attachmentPicView;
            scanFragment.imagePicker.methodRequiresPermission();
        }
    }
}
