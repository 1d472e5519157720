/*
 * Handles the reply to a change request. It first dismisses the view model's progress dialog and
 * toasts any returned message, then picks one outcome: an update prompt, a success dialog carrying
 * a DelayedDialogAction, a refusal dialog, an HTTP-error dialog, or the api_failure message on
 * network failure. All UI goes through viewModel.context, which must be an Activity because of the
 * casts.
 */
package app.ui;

import android.app.Activity;
import android.widget.Toast;

import listeners.DelayedDialogAction;
import app.dialogs.DialogListeners;
import api.ApiResponse;
import app.utils.AppUtils;
import app.utils.DialogHelper;

import pk.valletia.gov.ramzanatasubsidy.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChangeResponseCallback implements Callback<ApiResponse> {
    public final ActivityViewModel viewModel;
    public ChangeResponseCallback(ActivityViewModel activityViewModel) {
        this.viewModel = activityViewModel;
    }

    @Override
    public final void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        AppUtils.dismissDialog(viewModel.progressDialog);
        // The toast runs for any non-null body, even on HTTP errors, so the dialogs chosen below
        // appear on top of it.
        if (response.body() != null) {
            Toast.makeText(viewModel.context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
        }

        if(response.isSuccessful()) {

            // A settings version code above 14 overrides the success flag. With 15 the update
            // dialog opens and nothing else runs; with 14 the success check decides.
            if (response.body().getSettings().getApp_version_code() > 14) {
                DialogHelper.showUpdateDialog((Activity) viewModel.context, response.body().getMessage(), response.body().getSettings().getApp_link());
            } else if (response.body().getSuccess()) {
                // On success the fourth argument gets a DelayedDialogAction built from this
                // callback and 4, and the fifth is null. A refusal swaps these, passing null and
                // the CHANGE_ERROR listener.
                AppUtils.showHtmlDialog(viewModel.context, response.body().getMessage(), "", new DelayedDialogAction(this, 4), null);
            } else {
                AppUtils.showHtmlDialog(viewModel.context, response.body().getMessage(), "", null, DialogListeners.CHANGE_ERROR);
            }
        }else{
            AppUtils.showHtmlDialog(viewModel.context, response.message(), "", null, DismissDialogListener.FOURTH);
        }
    }

    @Override
    public final void onFailure(Call<ApiResponse> call, Throwable t) {
        AppUtils.dismissDialog(viewModel.progressDialog);
        AppUtils.showErrorDialog((Activity) viewModel.context, viewModel.context.getString(R.string.api_failure));
    }
}
