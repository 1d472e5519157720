/*
 * Receives the reply to an OTP resend request made from ScanFragment. Every outcome first
 * dismisses the progress dialog shown when the request was sent. A successful reply restarts the
 * resend countdown and shows the server message as a toast, while a reply marked unsuccessful
 * shows that message in a dialog. An HTTP error shows the status message, and a 401 also leaves
 * the screen and clears the stored user data.
 */
package app.beneficiary;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.network.forgotPasswordResponse.SendOtpResponse;

import app.dialogs.DialogListeners;
import app.beneficiary.ui.DialogDismissListener;
import app.utils.AppUtils;
import app.utils.FragmentNavigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SendOtpCallback implements retrofit2.Callback<SendOtpResponse> {
    public final ScanFragment fragment;
    public final ProgressDialog progressDialog;

    public SendOtpCallback(ScanFragment scanFragment, ProgressDialog progressDialog) {
        this.fragment = scanFragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onFailure(Call<SendOtpResponse> call, Throwable t) {
        AppUtils.dismissDialog(progressDialog);
        // The fragment's context is cast to Activity, so the fragment must still be attached to an
        // activity when the failure arrives.
        AppUtils.showErrorDialog((Activity) this.fragment.requireContext(), this.fragment.requireContext().getString(R.string.api_failure));
    }

    @Override
    public final void onResponse(Call<SendOtpResponse> call, Response<SendOtpResponse> response) {
        AppUtils.dismissDialog(progressDialog);

        if (response.isSuccessful()) {
            // A successful status with an empty body makes body() return null, and that throws
            // here.
            if (response.body().getSuccess()) {
                this.fragment.startResendCountdown();
                Toast.makeText(this.fragment.requireContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                AppUtils.showHtmlDialog(this.fragment.requireContext(), response.body().getMessage(), "", null, DialogListeners.OTP_FAILURE);
            }
        } else {
            AppUtils.showHtmlDialog(this.fragment.requireContext(), response.message(), "", null, DialogDismissListener.DISMISS_15);

            if (response.code() == 401) {
                FragmentNavigator.popBackStack(this.fragment.requireContext());
                AppUtils.clearUserData(this.fragment.requireContext());
            }
        }

    }
}
