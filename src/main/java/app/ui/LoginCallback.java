/*
 * Completes a login. After the progress dialog is dismissed, an accepted reply does four things in
 * order. It stores settings, offline messages and the user's token and identifiers in
 * AppPreferences. It replaces the local User and AssignBeneficiary tables with the new user. It
 * then starts a sync, passing on the username and password kept from construction. Refusals, HTTP
 * errors and network failures each show a dialog and store nothing.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import app.dialogs.DialogListeners;
import app.utils.AppPreferences;
import app.utils.AppUtils;
import app.utils.DialogHelper;

import com.orm.SugarRecord;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.network.loginresponse.LoginResponse;
import pk.valletia.gov.rashanbox.network.loginresponse.User;
import pk.valletia.gov.rashanbox.network.sync.AssignBeneficiary;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginCallback implements Callback<LoginResponse> {
    public final LoginViewModel viewModel;
    public final String username,password;
    public LoginCallback(LoginViewModel loginViewModel, String username, String password) {
        this.viewModel = loginViewModel;
        this.username = username;
        this.password = password;
    }
    @Override
    public final void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        AppUtils.dismissDialog(viewModel.progressDialog);
        if(response.isSuccessful()) {
            LoginResponse loginResponse = response.body();
            // Version codes above 14 stop the login here: only the update dialog appears and no
            // data is saved.
            if (loginResponse.getSettings().getApp_version_code() > 14) {
                DialogHelper.showUpdateDialog((Activity) viewModel.context, loginResponse.getMessage(), loginResponse.getSettings().getApp_link());
            }else{
                if (loginResponse.getSuccess()) {


                    // Settings and offline messages are stored as Gson JSON under the keys setting
                    // and off_line_messages, so readers must deserialize the same types.
                    AppPreferences.saveString(viewModel.context, new Gson().toJson(loginResponse.getSettings()), "setting");
                    AppPreferences.saveString(viewModel.context, new Gson().toJson(loginResponse.getOfflineMessages()), "off_line_messages");

                    User user = loginResponse.getUser();


                    Toast.makeText(viewModel.context, "User logged in successfully", Toast.LENGTH_SHORT).show();

                    // Old users and beneficiary assignments are deleted before the new user is
                    // saved, so after successful deletes the table holds just this user. Any
                    // exception from either delete is swallowed and the login continues.
                    try {
                        SugarRecord.deleteAll(User.class);
                        SugarRecord.deleteAll(AssignBeneficiary.class);
                    } catch (Exception ignored) {
                    }

                    // The flag is stored as the string true. The count and user id are stored
                    // exactly as the server returned them.
                    AppPreferences.saveString(viewModel.context, "true", "user_login");
                    AppPreferences.saveString(viewModel.context, user.getToken(), "user_access_token");
                    AppPreferences.saveString(viewModel.context, user.getTotal_beneficiaries(), "beneficiary_count");
                    AppPreferences.saveString(viewModel.context, user.getUserId(), "user_id");
                    user.save();

                    // The sync starts only after the user row and token are stored. It passes the
                    // saved credentials, the user's CNIC, the tag login and false.
                    viewModel.sync(this.username, this.password, user.getCnic(), "login", false);

                } else {
                    AppUtils.showHtmlDialog(viewModel.context, response.body().getMessage(), "", null, DismissDialogListener.THIRD);
                }
            }
        }else{
            // HTTP errors show the status message with DialogListeners.LOGIN_ERROR and leave
            // stored data as it was.
            AppUtils.showHtmlDialog(viewModel.context, response.message(), "", null, DialogListeners.LOGIN_ERROR);
        }
    }
    @Override
    public final void onFailure(Call<LoginResponse> call, Throwable t) {
        AppUtils.dismissDialog(viewModel.progressDialog);
        Log.e(t.getMessage(),String.valueOf(t.getMessage()));
        AppUtils.showErrorDialog((Activity) viewModel.context, viewModel.context.getString(R.string.api_failure));
    }
}
