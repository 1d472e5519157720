/*
 * Turns the activity history reply into UI state. It dismisses the history progress dialog, then
 * prompts an update, publishes the response to historyLiveData, or shows an error dialog. An HTTP
 * 401 also pops the back stack and clears stored user data. Network failures are logged and shown
 * as the api_failure message. It reads historyContext and historyProgressDialog rather than the
 * inherited SyncViewModel fields.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;

import app.dialogs.DialogListeners;
import app.utils.AppUtils;
import app.utils.DialogHelper;
import app.utils.FragmentNavigator;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.network.activityhistory.HistoryResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HistoryCallback implements Callback<HistoryResponse> {
    public final HistoryViewModel viewModel;
    public HistoryCallback(HistoryViewModel activityViewModel) {
        this.viewModel = activityViewModel;
    }
    @Override
    public final void onResponse(Call<HistoryResponse> call, Response<HistoryResponse> response) {
        AppUtils.dismissDialog(viewModel.historyProgressDialog);
        if(response.isSuccessful()) {
            HistoryResponse historyResponse = response.body();

            // A version code above 14 shows only the update dialog. With 15 nothing is published;
            // with 14 the success flag decides.
            if (historyResponse.getSettings().getApp_version_code() > 14) {
                DialogHelper.showUpdateDialog((Activity) viewModel.historyContext, response.body().getMessage(), historyResponse.getSettings().getApp_link());
            } else {
                if (historyResponse.getSuccess()) {
                    // Observers receive only accepted replies. A refusal shows the message with
                    // DismissDialogListener.SECOND and leaves the previous value in place.
                    viewModel.historyLiveData.setValue(historyResponse);
                } else {
                    AppUtils.showHtmlDialog(viewModel.historyContext, response.body().getMessage(), "", null, DismissDialogListener.SECOND);
                }
            }
        }else{
            AppUtils.showHtmlDialog(viewModel.historyContext, response.message(), "", null, DialogListeners.HISTORY_ERROR);
            // The error dialog is requested first. For 401, leaving the screen and clearing user
            // data then follow in the same call.
            if (response.code() == 401) {
                FragmentNavigator.popBackStack(viewModel.historyContext);
                AppUtils.clearUserData(viewModel.historyContext);
            }
        }

    }
    @Override
    public final void onFailure(Call<HistoryResponse> call, Throwable t) {
        // Logs the throwable's cause and message joined by two dashes. Either one prints as the
        // text null when absent.
        Log.e("api_exception", String.valueOf(t.getCause())+"--"+t.getLocalizedMessage());
        AppUtils.dismissDialog(this.viewModel.historyProgressDialog);
        AppUtils.showErrorDialog((Activity) this.viewModel.historyContext, this.viewModel.historyContext.getString(R.string.api_failure));
    }
}
