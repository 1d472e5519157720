/*
 * Handles the reply to a forgot-password OTP request. The progress dialog in ProgressViewModel is
 * dismissed before anything else. An accepted reply opens OtpActivity, passing the username kept
 * from construction and the mobile number the server returned. Any other outcome shows an update,
 * error or failure dialog.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

import app.dialogs.DialogListeners;
import app.utils.AppUtils;
import app.utils.DialogHelper;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.network.forgotPasswordResponse.SendOtpResponse;
import pk.valletia.gov.rashanbox.ui.activities.OtpActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SendOtpCallback implements Callback<SendOtpResponse> {
    public final ProgressViewModel viewModel;
    /**
     * Kept only to forward to OtpActivity, because the reply carries the mobile number but the
     * code does not take the username from it.
     */
    public final String username;
    public SendOtpCallback(ProgressViewModel progressViewModel, String username) {
        this.viewModel = progressViewModel;
        this.username = username;
    }

    @Override
    public final void onFailure(Call<SendOtpResponse> call, Throwable t) {
        AppUtils.dismissDialog(viewModel.progressDialog);
        AppUtils.showErrorDialog((Activity) viewModel.context, viewModel.context.getString(R.string.api_failure));
    }



    @Override
    public final void onResponse(Call<SendOtpResponse> call, Response<SendOtpResponse> response) {
        AppUtils.dismissDialog(viewModel.progressDialog);
        if(response.isSuccessful()) {
            SendOtpResponse otpResponse = response.body();

            // A version code above 14 shows the update dialog and never opens OtpActivity; with 14
            // the success flag decides.
            if (otpResponse.getSettings().getApp_version_code() > 14) {
                DialogHelper.showUpdateDialog((Activity) viewModel.context, response.body().getMessage(), otpResponse.getSettings().getApp_link());
            } else {
                if (otpResponse.getSuccess()) {
                    ProgressViewModel pvm = viewModel;
                    String mobileNo = otpResponse.getOtp().getMobileNo();
                    // The extras are keyed username and mobileNo, so the receiving screen has to
                    // read those exact keys.
                    Intent intent = new Intent(pvm.context, OtpActivity.class);
                    intent.putExtra("username", this.username);
                    intent.putExtra("mobileNo", mobileNo);
                    // The stored context starts the activity directly. The dialog casts in this
                    // class already require it to be an Activity.
                    pvm.context.startActivity(intent);

                } else {
                    AppUtils.showHtmlDialog(viewModel.context, response.body().getMessage(), "", null, DismissDialogListener.FIRST);
                }
            }
        }else{
            // HTTP errors show the status message with DialogListeners.SEND_OTP_ERROR. This
            // callback has no separate 401 handling.
            AppUtils.showHtmlDialog(viewModel.context, response.message(), "", null, DialogListeners.SEND_OTP_ERROR);
        }
    }
}
