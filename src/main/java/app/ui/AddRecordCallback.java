/*
 * Handles the reply to an add-record request. It first closes the progress dialog, then shows a
 * status dialog built from the server's message and the beneficiary details in params, or an error
 * dialog. A body code of 401 instead pops the back stack, asks the user to log in again and logs
 * out. context must be an Activity, since it is cast to one for the dialogs.
 */
package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.util.Map;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.network.addrecordresponse.AddRecordResponse;

import app.utils.AppUtils;
import app.utils.FragmentNavigator;
import app.dialogs.DialogListeners;
import app.beneficiary.ui.DialogDismissListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AddRecordCallback implements Callback<AddRecordResponse> {
   public final AddRecordViewModel viewModel;
    public final ProgressDialog progressDialog;
    public final Context context;
    /**
     * The CNIC, Name, nadraName and NoOfBags entries must be present, since each is converted with
     * toString.
     */
    public final Map params;

    public AddRecordCallback(AddRecordViewModel viewModel, ProgressDialog progressDialog, Context context, Map params) {
        this.viewModel = viewModel;
        this.progressDialog = progressDialog;
        this.context = context;
        this.params = params;
    }

    @Override
    public final void onResponse(Call<AddRecordResponse> call, Response<AddRecordResponse> response) {
        AppUtils.dismissDialog(progressDialog);
        if (response.isSuccessful()) {
            // A successful HTTP reply can still report failure through getStatus. The 401 check
            // below reads the code inside the body, not the HTTP status.
            if (response.body().getStatus()) {

                params.get("NoOfBags").toString();
                AppUtils.showStatusDialog((Activity) context, response.body().getMessage(), response.body().getHeading(), response.body().getFlag(),
                        params.get("CNIC").toString(), params.get("Name").toString(), params.get("nadraName").toString(), viewModel.binding);
            } else {
                if(response.body().getCode() == 401) {
                    FragmentNavigator.popBackStack(context);
                    AppUtils.showHtmlDialog(context,"Please login again","Unauthenticated",null, DialogDismissListener.DISMISS_25);
                    AppUtils.logout(context);
                }else {
                    params.get("NoOfBags").toString();
                    // The failure dialog reuses the status dialog with a fixed Error heading and
                    // flag 0.
                    AppUtils.showStatusDialog((Activity) context, response.body().getMessage(), "Error", 0,
                            params.get("CNIC").toString(), params.get("Name").toString(), params.get("nadraName").toString(), viewModel.binding);
                }
            }
        } else {
            // Non-2xx replies show only the raw HTTP status message.
            AppUtils.showHtmlDialog(context, response.raw().message(), "", null, DialogListeners.ADD_RECORD_FAILED);

        }
    }

    @Override
    public final void onFailure(Call<AddRecordResponse> call, Throwable t) {
        AppUtils.dismissDialog(progressDialog);
        AppUtils.showErrorDialog((Activity) context,context.getString(R.string.api_failure));

    }

}
