/*
 * Handles the reply to a package receipt request. The progress dialog and context come in through
 * the constructor, and EligibilityViewModel is used only to publish an accepted
 * ReceivePackageResponse to receivePackageLiveData. Other outcomes show an update dialog, an error
 * dialog or the api_failure message. An HTTP 401 also leaves the screen and clears stored user
 * data.
 */
package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import app.utils.AppUtils;
import app.utils.DialogHelper;
import app.utils.FragmentNavigator;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ReceivePackageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReceivePackageCallback implements Callback<ReceivePackageResponse> {
    public final EligibilityViewModel viewModel;
    public final ProgressDialog progressDialog;
    public final Context context;
    /**
     * The context is cast to Activity for the update and failure dialogs, so an Activity instance
     * is required.
     */
    public ReceivePackageCallback(EligibilityViewModel eligibilityViewModel, ProgressDialog progressDialog, Context context) {
        this.viewModel = eligibilityViewModel;
        this.progressDialog = progressDialog;
        this.context = context;
    }
    @Override
    public final void onResponse(Call<ReceivePackageResponse> call, Response<ReceivePackageResponse> response) {
        AppUtils.dismissDialog(this.progressDialog);
        if(response.isSuccessful()) {
            ReceivePackageResponse receivePackageResponse = response.body();

            // A version code above 14 shows only the update dialog. With 15 nothing is published;
            // with 14 the success flag decides.
            if (receivePackageResponse.getSettings().getApp_version_code() > 14) {
                DialogHelper.showUpdateDialog((Activity) this.context, receivePackageResponse.getMessage(), receivePackageResponse.getSettings().getApp_link());
            } else {

                if (receivePackageResponse.getSuccess()) {
                    // Only accepted replies reach observers. A refusal leaves the LiveData value
                    // unchanged.
                    viewModel.receivePackageLiveData.setValue(receivePackageResponse);

                } else {
                    // A refusal uses DialogButtonListener.FIRST, whose click dismisses the
                    // AlertDialog held in the button's tag.
                    AppUtils.showHtmlDialog(this.context, receivePackageResponse.getMessage(), "", null, DialogButtonListener.FIRST);
                }
            }
        }else{
            AppUtils.showHtmlDialog(this.context, response.message(), "", null, DismissDialogListener.SEVENTH);
            // The error dialog is requested first. For 401 the back stack is then popped and
            // stored user data cleared.
            if (response.code() == 401) {
                FragmentNavigator.popBackStack(this.context);
                AppUtils.clearUserData(this.context);
            }
        }
    }
    @Override
    public final void onFailure(Call<ReceivePackageResponse> call, Throwable t) {
        AppUtils.dismissDialog(this.progressDialog);
        AppUtils.showErrorDialog((Activity) this.context, this.context.getString(R.string.api_failure));
    }
}
