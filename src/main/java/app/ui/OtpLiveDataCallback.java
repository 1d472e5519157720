/*
 * Handles the reply to an OTP send made through OtpViewModel. It always dismisses the progress
 * dialog first, toasts the message when the server reports success, and otherwise shows a dialog.
 * It makes no version check and publishes nothing to LiveData.
 */
package app.ui;

import android.app.Activity;
import android.widget.Toast;

import app.dialogs.DialogListeners;
import app.utils.AppUtils;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.network.forgotPasswordResponse.SendOtpResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtpLiveDataCallback implements Callback<SendOtpResponse> {
    public final OtpViewModel viewModel;
    public OtpLiveDataCallback(OtpViewModel otpViewModel) {
        this.viewModel = otpViewModel;
    }

    @Override
    public final void onFailure(Call<SendOtpResponse> call, Throwable t) {
        AppUtils.dismissDialog(viewModel.progressDialog);
        AppUtils.showErrorDialog((Activity) viewModel.context, viewModel.context.getString(R.string.api_failure));
    }

    @Override
    public final void onResponse(Call<SendOtpResponse> call, Response<SendOtpResponse> response) {
        AppUtils.dismissDialog(viewModel.progressDialog);
        // On an HTTP success, the body's success flag chooses between a toast and an error dialog
        // using DialogListeners.OTP_ERROR.
        if(response.isSuccessful()) {
            if (response.body().getSuccess()) {
                Toast.makeText(viewModel.context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                AppUtils.showHtmlDialog(viewModel.context, response.body().getMessage(), "", null, DialogListeners.OTP_ERROR);
            }
        }else {
            // For HTTP errors the text comes from the raw OkHttp response's status message.
            AppUtils.showHtmlDialog(viewModel.context, response.raw().message(), "", null, DismissDialogListener.FIFTH);
        }
    }
}
