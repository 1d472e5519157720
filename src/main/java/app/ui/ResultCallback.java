/*
 * Handles the reply to the result request, using the progress dialog and context stored on
 * ResultViewModel, so both must be set before the call is made. When the body reports success, its
 * message is shown and the body is published through resultLiveData. Other replies show an error
 * dialog. An HTTP 401 also pops the back stack, shows a login prompt and logs out.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import pk.valletia.gov.ramzanatasubsidy.R;
import api.ApiResponse;

import app.utils.AppUtils;
import app.utils.FragmentNavigator;
import app.utils.NoOpClickListener;
import app.dialogs.DialogListeners;
import app.beneficiary.ui.DialogDismissListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResultCallback implements Callback<ApiResponse> {

    public final ResultViewModel viewModel;

    public ResultCallback(ResultViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(Call<ApiResponse> call, Throwable t) {
        AppUtils.dismissDialog(viewModel.progressDialog);
        AppUtils.showErrorDialog((Activity) viewModel.context,viewModel.context.getString(R.string.api_failure));

    }

    @Override
    public final void onResponse(Call<ApiResponse> call,final Response<ApiResponse> response) {
        AppUtils.dismissDialog(viewModel.progressDialog);
        if (response.isSuccessful()) {
            if (response.body().getSuccess()) {
                AppUtils.showHtmlDialog(viewModel.context,response.body().getMessage(),"",DialogDismissListener.DISMISS_26,null);
                // LiveData.setValue must run on the main thread; observers receive a body only
                // when it reports success.
                viewModel.resultLiveData.setValue(response.body());
            } else {
                AppUtils.showHtmlDialog(viewModel.context,response.body().getMessage(),"",null, DialogListeners.RESULT_FAILED);
            }
        } else {
            // Here 401 is the HTTP status, unlike AddRecordCallback, which reads a code from the
            // body.
            if(response.code() == 401) {
                FragmentNavigator.popBackStack(viewModel.context);
                AlertDialog.Builder builder = new AlertDialog.Builder(viewModel.context);
                // Back presses and outside taps cannot dismiss the alert, and logout runs right
                // after it is shown, without waiting for OK.
                builder.setMessage("Unauthenticated!!!\n Please login again")
                        .setCancelable(false)
                        .setPositiveButton("OK", NoOpClickListener.INSTANCE);
                AlertDialog alert = builder.create();
                alert.show();
                AppUtils.logout(viewModel.context);
            }else {
                AppUtils.showHtmlDialog(viewModel.context,response.raw().message(),"",null, DialogDismissListener.DISMISS_27);
            }
        }
    }

}
