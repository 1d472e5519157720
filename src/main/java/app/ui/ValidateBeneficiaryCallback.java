/*
 * Handles the reply to a beneficiary validation request. The progress dialog and context come in
 * through the constructor, and the view model only receives the response. An accepted reply goes
 * to validateBeneficiaryLiveData. Otherwise an update, refusal, HTTP-error or failure dialog is
 * shown, and an HTTP 401 also pops the back stack and clears stored user data.
 */
package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import app.dialogs.DialogListeners;
import app.utils.AppUtils;
import app.utils.DialogHelper;
import app.utils.FragmentNavigator;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ValidateBeneficiaryResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ValidateBeneficiaryCallback implements Callback<ValidateBeneficiaryResponse> {
    public final EligibilityViewModel viewModel;
    public final ProgressDialog progressDialog;
    public final Context context;
    /**
     * The dialog passed here is dismissed on every outcome. The context must be an Activity
     * because both handlers cast it.
     */
    public ValidateBeneficiaryCallback(EligibilityViewModel eligibilityViewModel, ProgressDialog progressDialog, Context context) {
        this.viewModel = eligibilityViewModel;
        this.progressDialog = progressDialog;
        this.context = context;
    }
    @Override
    public final void onResponse(Call<ValidateBeneficiaryResponse> call, Response<ValidateBeneficiaryResponse> response) {
        AppUtils.dismissDialog(this.progressDialog);
        if(response.isSuccessful()) {
            ValidateBeneficiaryResponse validateBeneficiaryResponse = response.body();

            // A version code above 14 shows only the update dialog. With 15 validation results are
            // never published; with 14 the success flag decides.
            if (validateBeneficiaryResponse.getSettings().getApp_version_code() > 14) {
                DialogHelper.showUpdateDialog((Activity) this.context, response.body().getMessage(), validateBeneficiaryResponse.getSettings().getApp_link());
            } else {

                if (validateBeneficiaryResponse.getSuccess()) {
                    // Observers run only for accepted replies. A refused validation leaves the
                    // previous value in place.
                    viewModel.validateBeneficiaryLiveData.setValue(validateBeneficiaryResponse);

                } else {
                    // A refusal shows the server's message with DialogListeners.VALIDATION_ERROR
                    // and publishes nothing.
                    AppUtils.showHtmlDialog(this.context, response.body().getMessage(), "", null, DialogListeners.VALIDATION_ERROR);
                }
            }
        }else{
            AppUtils.showHtmlDialog(context, response.message(), "", null, DismissDialogListener.SIXTH);
            // The error dialog has already been requested with the same context. A 401 then pops
            // the current screen and clears stored user data.
            if (response.code()==401){
                FragmentNavigator.popBackStack(context);
                AppUtils.clearUserData(context);
            }
        }
    }
    @Override
    public final void onFailure(Call<ValidateBeneficiaryResponse> call, Throwable t) {
        AppUtils.dismissDialog(this.progressDialog);
        AppUtils.showErrorDialog((Activity) this.context, this.context.getString(R.string.api_failure));
    }
}
