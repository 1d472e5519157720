/*
 * Handles the reply to a settings request made from ProfileFragment, in the same shape as
 * SendOtpCallback. The progress dialog is always dismissed first, and then the reply leads to an
 * update prompt, a toast, an error dialog or a logout.
 */
package app.beneficiary;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import pk.valletia.gov.ramzanatasubsidy.R;

import api.ApiResponse;
import app.dialogs.DialogListeners;
import app.beneficiary.ui.DialogDismissListener;
import app.utils.AppUtils;
import app.utils.DialogHelper;
import app.utils.FragmentNavigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SettingsUpdateCallback implements Callback<ApiResponse> {
    public final ProfileFragment fragment;
    public final ProgressDialog progressDialog;


    public SettingsUpdateCallback(ProfileFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;

    }


    @Override
    public final void onFailure(Call<ApiResponse> call, Throwable t) {
        AppUtils.dismissDialog(progressDialog);
        AppUtils.showErrorDialog((Activity) fragment.requireContext(), fragment.requireContext().getString(R.string.api_failure));
    }

    @Override
    public final void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        AppUtils.dismissDialog(progressDialog);
        // The version check runs before the success flag, so an update prompt replaces the success
        // toast even when the reply succeeds. A version code of 15 shows the update dialog, while
        // 14 or lower falls through to the success check.
        if (response.isSuccessful()) {

            // A newer app version on the server asks the user to update
            if (response.body().getSettings().getApp_version_code() > 14) {
                DialogHelper.showUpdateDialog(fragment.requireActivity(), response.body().getMessage(), response.body().getSettings().getApp_link());
            } else if (response.body().getSuccess()) {
                Toast.makeText(fragment.requireContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                AppUtils.showHtmlDialog(fragment.requireContext(), response.body().getMessage(), "", null, DialogListeners.SETTINGS_FAILURE);
            }

        } else {
            AppUtils.showHtmlDialog(fragment.requireContext(), response.message(), "", null, DialogDismissListener.DISMISS_18);

            // A 401 pops the back stack and calls logout, whereas SendOtpCallback calls
            // clearUserData in the same case.
            if (response.code() == 401) {
                FragmentNavigator.popBackStack(fragment.requireContext());
                AppUtils.logout(fragment.requireContext());
            }
        }
    }
}
