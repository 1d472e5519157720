/*
 * Sign-in screen built on BaseLocationActivity, which supplies checkLocationPermission, getLatLng
 * and locationError. onCreate binds the views and asks for location access at once. On sign-in,
 * onClick checks in order: username, password, position, network. Only when all of these pass does
 * it show progress and post the username without dashes plus the password. The position goes to
 * LoginCallback as decimal strings.
 */
package pk.valletia.gov.rashanbox.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

import api.ApiClient;

import app.binding.LoginBinding;
import app.dialogs.DialogListeners;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.ui.activities.base.BaseLocationActivity;

import app.utils.AppUtils;
import app.utils.NetworkUtils;

import app.ui.LoginCallback;
import app.ui.LoginViewModel;
import app.ui.ViewModelFactory;

/**
 * Sign-in screen: username and password go to the login endpoint together with the device
 * position, which LoginCallback hands on to the first sync.
 */
public class LoginActivity extends BaseLocationActivity {

    public LoginViewModel viewModel;
    public LoginBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        viewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication())).get(LoginViewModel.class);
        // LoginCallback works through this view model, so the context must be set before a request
        // can run.
        viewModel.context = this;

        binding.ivEye.setOnClickListener(this);
        binding.tvForgotPassword.setOnClickListener(this);
        binding.btnSignIn.setOnClickListener(this);
        // Asked at start so a position may be ready by the time the user signs in.
        checkLocationPermission();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_eye) {
            // Toggles how the password field shows its text, with the eye icon passed in alongside
            // it.
            AppUtils.togglePasswordVisibility(binding.etPassword, binding.ivEye);
        } else if (v.getId() == R.id.tvForgotPassword) {
            startActivity(new Intent(this, ForgotPasswordActivity.class));
        } else if (v.getId() == R.id.btn_sign_in) {
            String username = binding.etUsername.getText().toString().trim();
            // The password is trimmed as well, so leading and trailing spaces are never sent.
            String password = binding.etPassword.getText().toString().trim();
            // Read before validation, but it is only acted on after both text checks pass.
            LatLng latLng = getLatLng();
            if (username.isEmpty()) {
                binding.etUsername.setError("Please enter username.");
            } else if (password.isEmpty()) {
                binding.etPassword.setError("Please enter password.");
            } else if (latLng == null) {
                checkLocationPermission();
                AppUtils.showHtmlDialog(this, locationError, "", null, DialogListeners.LISTENER_LOCATION);
            } else if (!NetworkUtils.isNetworkAvailable(this)) {
                AppUtils.showHtmlDialog(this, "Internet is not available.", "", null, DialogListeners.LISTENER_INTERNET);
            } else {
                viewModel.progressDialog = AppUtils.showProgressDialog(this, "Signing in...");
                HashMap<String, String> map = new HashMap<>();
                // Dashes are stripped, so "12345-1234567-1" goes as "1234512345671".
                map.put("username", username.replaceAll("-", ""));
                map.put("password", password);
                // The coordinates go as String.valueOf of the doubles, for example 31.5 becomes
                // "31.5".
                new ApiClient().apiService.login(AppUtils.getRequestHeaders(this), map)
                        .enqueue(new LoginCallback(viewModel, String.valueOf(latLng.latitude), String.valueOf(latLng.longitude)));
            }
        }
    }
}
