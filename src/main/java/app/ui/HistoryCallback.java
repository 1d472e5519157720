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
        AppUtils.dismissDialog(viewModel.progressDialog2);
        if(response.isSuccessful()) {
            HistoryResponse historyResponse1 = response.body();

            if (historyResponse1.getSettings().getApp_version_code() > 14) {
                DialogHelper.showUpdateDialog((Activity) viewModel.context2, response.body().getMessage(), historyResponse1.getSettings().getApp_link());
            } else {
                if (historyResponse1.getSuccess()) {
                    viewModel.historyLiveData.setValue(historyResponse1);
                } else {
                    AppUtils.showHtmlDialog(viewModel.context2, response.body().getMessage(), "", null, DismissDialogListener.SECOND);
                }
            }
        }else{
            AppUtils.showHtmlDialog(viewModel.context2, response.message(), "", null, DialogListeners.HISTORY_ERROR);
            if (response.code() == 401) {
                FragmentNavigator.popBackStack(viewModel.context2);
                AppUtils.clearUserData(viewModel.context2);
            }
        }

    }
    @Override
    public final void onFailure(Call<HistoryResponse> call, Throwable t) {
        Log.e("api_exception", String.valueOf(t.getCause())+"--"+t.getLocalizedMessage());
        AppUtils.dismissDialog(this.viewModel.progressDialog2);
        AppUtils.showErrorDialog((Activity) this.viewModel.context2, this.viewModel.context2.getString(R.string.api_failure));
    }
}
