/*
 * Handles the reply to a settings request on behalf of a SettingsViewModel. It first dismisses the
 * view model's progress dialog, then either prompts for an update, publishes and stores the
 * settings, or shows the server's message. An HTTP 401 reply also leaves the current screen and
 * clears user data.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import api.ApiResponse;
import pk.valletia.gov.ramzanatasubsidy.R;
import app.utils.AppPreferences;
import app.utils.AppUtils;
import app.utils.DialogHelper;
import app.utils.FragmentNavigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback Class for sync response
 */
public final class SettingsCallback implements Callback<ApiResponse> {

    /**
     * Supplies the context, progress dialog and settingsLoaded LiveData that both callbacks use.
     */
    public final SettingsViewModel viewModel;

    public SettingsCallback(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

        AppUtils.dismissDialog(viewModel.progressDialog);

        if (response.isSuccessful()) {

            ApiResponse apiResponse = response.body();

            int versionCode = apiResponse.getSettings().getApp_version_code();

            // A version code above 14 takes precedence over success: only the update dialog is
            // shown, and the settings are neither published nor saved.
            if (versionCode > 14) {

                DialogHelper.showUpdateDialog((Activity) viewModel.context, apiResponse.getMessage(), apiResponse.getSettings().getApp_link());

            } else if (apiResponse.getSuccess()) {

                // Observers are told first. The settings are then serialised with Gson and saved
                // under "setting".
                viewModel.settingsLoaded.setValue(true);

                Toast.makeText(viewModel.context, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();

                AppPreferences.saveString(viewModel.context, new Gson().toJson(apiResponse.getSettings()), "setting");

            } else {

                AppUtils.showHtmlDialog(viewModel.context, response.body().getMessage(), "", null, DismissDialogListener.TENTH);

            }
        } else {

            AppUtils.showHtmlDialog(viewModel.context, response.message(), "", null, DialogButtonListener.SIXTH);

            // The error dialog is shown first, then a 401 code also pops the back stack and clears
            // user data.
            if (response.code() == 401) {

                FragmentNavigator.popBackStack(viewModel.context);
                AppUtils.clearUserData(viewModel.context);
            }

        }
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {

        AppUtils.dismissDialog(viewModel.progressDialog);
        // The throwable's message is used as both the log tag and the log text.
        Log.e(t.getMessage(), String.valueOf(t.getMessage()));
        AppUtils.showErrorDialog((Activity)viewModel.context,viewModel.context.getString(R.string.api_failure));

    }
}
