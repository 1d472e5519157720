/*
 * Handles the reply to uploading queued offline records. An accepted reply marks every Unsent
 * record in the sent request as online, saves the returned beneficiary count, sets syncLiveData to
 * true and toasts the message. Refusals and HTTP errors show dialogs, and an HTTP 401 also pops
 * the back stack and clears user data. Network failures show the api_failure message. In all these
 * other cases the records keep their earlier flag.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import app.beneficiary.ui.DialogDismissListener;
import app.dialogs.DialogListeners;
import app.utils.AppPreferences;
import app.utils.AppUtils;
import app.utils.DialogHelper;
import app.utils.FragmentNavigator;

import com.orm.SugarRecord;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.BaseApplication;
import pk.valletia.gov.rashanbox.models.Unsent;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ReceivePackageResponse;
import pk.valletia.gov.rashanbox.network.request.unsent.OfflineRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OfflineSyncCallback implements Callback<ReceivePackageResponse> {
    public final SyncViewModel viewModel;
    /**
     * The request that was uploaded. Its records are the ones flagged online once the server
     * accepts the upload.
     */
    public final OfflineRequest offlineRequest;
    public OfflineSyncCallback(SyncViewModel syncViewModel, OfflineRequest offlineRequest) {
        this.viewModel = syncViewModel;
        this.offlineRequest = offlineRequest;
    }

    @Override
    public final void onResponse(Call<ReceivePackageResponse> call, Response<ReceivePackageResponse> response) {
        AppUtils.dismissDialog(viewModel.progressDialog);
        if(response.isSuccessful()) {
            ReceivePackageResponse receivePackageResponse = response.body();

            if (receivePackageResponse.getSettings().getApp_version_code() > 14) {
                DialogHelper.showUpdateDialog((Activity) viewModel.context, receivePackageResponse.getMessage(), receivePackageResponse.getSettings().getApp_link());
            } else {
                if (receivePackageResponse.getSuccess()) {

                    // Records are flagged only after the server confirms success, and each one is
                    // saved separately. With three records, all three are saved with is_online set
                    // to 1.
                    for (int i = 0; i < offlineRequest.getData().size(); i++) {
                        Unsent unsent = offlineRequest.getData().get(i);
                        unsent.setIs_online(1);
                        SugarRecord.save(unsent);  // mark the uploaded record as online
                    }
                    // The count from the reply's data replaces the value the login stored under
                    // beneficiary_count. It is written through BaseApplication.instance rather
                    // than the screen context.
                    AppPreferences.saveString(BaseApplication.instance, receivePackageResponse.geData().getTotal_beneficiaries(), "beneficiary_count");


                    // This callback sets syncLiveData only here, so observers hear of a completed
                    // sync only after the records and count are stored.
                    viewModel.syncLiveData.setValue(Boolean.TRUE);
                    Toast.makeText(viewModel.context, receivePackageResponse.getMessage(), Toast.LENGTH_SHORT).show();

                } else {
                    AppUtils.showHtmlDialog(viewModel.context, response.body().getMessage(), "", null, DialogListeners.SYNC_ERROR);
                }
            }
        }else{
            AppUtils.showHtmlDialog(viewModel.context, response.message(), "", null, DialogDismissListener.DISMISS_29);
            // The error dialog is requested before the 401 check. For 401 the screen is then
            // popped and user data cleared.
            if (response.code()==401){
                FragmentNavigator.popBackStack(viewModel.context);
                AppUtils.clearUserData(viewModel.context);
            }
        }
    }

    @Override
    public final void onFailure(Call<ReceivePackageResponse> call, Throwable t) {
        AppUtils.dismissDialog(viewModel.progressDialog);
        Log.e(t.getMessage(),String.valueOf(t.getMessage()));
        AppUtils.showErrorDialog((Activity) viewModel.context, viewModel.context.getString(R.string.api_failure));
    }
}
