/*
 * Final step of a password reset. It takes the OTP and username passed in by OtpActivity, checks
 * that the two password fields are filled and match, and sends them to resetPassword together with
 * the current location. The reply goes to ChangeResponseCallback through the ActivityViewModel,
 * which also holds the progress dialog. Nothing is sent without both a location fix and a network
 * connection.
 */
package pk.valletia.gov.rashanbox.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

import api.ApiClient;

import app.binding.PasswordFormBindingBase;

import app.beneficiary.ui.DialogDismissListener;

import listeners.ClickListener;
import app.dialogs.DialogListeners;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.network.ApiService;
import pk.valletia.gov.rashanbox.ui.activities.base.BaseLocationActivity;

import app.utils.AppUtils;
import app.utils.NetworkUtils;

import app.ui.ActivityViewModel;
import app.ui.ChangeResponseCallback;
import app.ui.ViewModelFactory;

public class NewPasswordActivity extends BaseLocationActivity {

    public static final int DEFAULT_ID = 0;

    public ViewModelFactory viewModelFactory = new ViewModelFactory(getApplication());
    public ActivityViewModel viewModel;
    public PasswordFormBindingBase binding;

    /**
     * Both are replaced in onCreate by the "otp" and "username" extras that OtpActivity puts on
     * the intent.
     */
    public String otp = "";
    public String username = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and its root is then set as the content view.
        binding = (PasswordFormBindingBase) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_new_password, null, false);
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this, viewModelFactory).get(ActivityViewModel.class);
        viewModel.context = this;

        binding.headerBinding.ivBack.setVisibility(View.VISIBLE);
        binding.headerBinding.ivMenu.setVisibility(View.GONE);
        binding.headerBinding.tvHeader.setText("New Password");

        // The back icon is served by a ClickListener with index 0, while the submit button comes
        // to onClick below.
        binding.headerBinding.ivBack.setOnClickListener(new ClickListener(this,0));
        binding.submitButton.setOnClickListener(this);
        otp = getIntent().getStringExtra("otp");
        username = getIntent().getStringExtra("username");
        checkLocationPermission();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            LatLng latLng = getLatLng();
            // With no location fix the permission check is run again and an error is shown;
            // nothing is sent.
            if (latLng == null) {
                checkLocationPermission();
                AppUtils.showHtmlDialog(this, locationError, "", null, DialogDismissListener.DISMISS_8);
            } else {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // The checks run in order and only the first failure is flagged; for example,
                    // with both fields empty only the new-password field shows an error.
                    Boolean isValid = true;
                    if (binding.newPasswordInput.getText().toString().trim().equals("")) {
                        isValid = false;
                        binding.newPasswordInput.setError("Please enter password.");
                    } else if (binding.confirmPasswordInput.getText().toString().trim().equals("")) {
                        isValid = false;
                        binding.confirmPasswordInput.setError("Please enter confirm password.");
                    } else if (!binding.confirmPasswordInput.getText().toString().trim().equals(binding.newPasswordInput.getText().toString().trim())) {
                        isValid = false;
                        binding.confirmPasswordInput.setError("Confirm password and new password should same.");
                    }
                    if (isValid) {
                        if (NetworkUtils.isNetworkAvailable(this)) {
                            ActivityViewModel activityViewModel = viewModel;
                            // The trimmed value is what goes to the server, so surrounding spaces
                            // never become part of the password.
                            String password = binding.newPasswordInput.getText().toString().trim();
                            activityViewModel.progressDialog = AppUtils.showProgressDialog(activityViewModel.context, "Resetting Password..");
                            ApiService apiService = new ApiClient().apiService;
                            HashMap<String, String> map = new HashMap<>();
                            map.put("otp", otp);
                            map.put("password", password);
                            // Dashes are stripped from the username before sending, so "12-34" is
                            // sent as "1234".
                            map.put("username", username.replaceAll("-", ""));
                            map.put("lat", String.valueOf(latLng.latitude));
                            map.put("lng", String.valueOf(latLng.longitude));
                            apiService.resetPassword(AppUtils.getRequestHeaders(activityViewModel.context), map)
                                    .enqueue(new ChangeResponseCallback(activityViewModel));
                        } else {
                            AppUtils.showHtmlDialog(this, "Internet is not available.", "", null, DialogDismissListener.DISMISS_7);
                            return;
                        }
                    }
                } else {
                    AppUtils.showHtmlDialog(this, "Internet is not available.", "", null, DialogListeners.LISTENER_INTERNET);
                    return;
                }
            }
        }
    }

    /**
     * Shows or hides the new-password text together with its eye icon.
     */
    public void onNewEye(View view) {
        AppUtils.togglePasswordVisibility(binding.newPasswordInput, binding.newEyeIcon);
    }

    /**
     * Shows or hides the confirm-password text together with its eye icon.
     */
    public void onConfirmEye(View view) {
        AppUtils.togglePasswordVisibility(binding.confirmPasswordInput, binding.confirmEyeIcon);
    }
}
