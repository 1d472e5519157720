/*
 * Lets the user request an OTP for a CNIC. onCreate binds the layout, creates the view model and
 * gives it this activity as context. The back arrow gets its own listener, and submit goes to
 * onClick. onClick checks the input and the network, shows a progress dialog kept on the view
 * model, then sends the CNIC without dashes. The callback receives the view model and the CNIC as
 * typed.
 */
package pk.valletia.gov.rashanbox.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;

import api.ApiClient;

import app.binding.ForgotPasswordBinding;
import app.dialogs.DialogListeners;

import listeners.ClickListener;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.ui.activities.base.BaseActivity;

import app.utils.AppUtils;
import app.utils.NetworkUtils;

import app.ui.ProgressViewModel;
import app.ui.SendOtpCallback;
import app.ui.ViewModelFactory;

/**
 * Forgot-password screen, opened from the login screen: sends an OTP for the given CNIC, and
 * SendOtpCallback then opens the OTP screen.
 */
public class ForgotPasswordActivity extends BaseActivity {

    public ProgressViewModel viewModel;
    public ForgotPasswordBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);

        viewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication())).get(ProgressViewModel.class);
        // The callback reaches the screen through this field, so it must be set before any request
        // is sent.
        viewModel.context = this;

        binding.headerLayout.ivBack.setVisibility(View.VISIBLE);
        binding.headerLayout.ivMenu.setVisibility(View.GONE);
        binding.headerLayout.tvHeader.setText("Forgot Password");
        // The back arrow uses its own ClickListener, not this activity's onClick.
        binding.headerLayout.ivBack.setOnClickListener(new ClickListener(this, 0));
        // onClick matches on R.id.btn_submit, so the view bound as submitButton must carry that
        // id.
        binding.submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            String username = binding.cnicInput.getText().toString().trim();
            // The input is trimmed first, so input made only of spaces counts as empty.
            if (username.isEmpty()) {
                binding.cnicInput.setError("Please enter CNIC.");
            } else if (NetworkUtils.isNetworkAvailable(this)) {
                // Stored on the view model so the callback can reach the dialog later.
                viewModel.progressDialog = AppUtils.showProgressDialog(this, "Sending OTP...");
                HashMap<String, String> map = new HashMap<>();
                // Dashes from the CNIC watcher are removed: "12345-1234567-1" is sent as
                // "1234512345671".
                map.put("username", username.replaceAll("-", ""));
                // A new ApiClient is made per request. enqueue returns at once, and the callback
                // is given the username with its dashes, as typed.
                new ApiClient().apiService.getOTP(AppUtils.getRequestHeaders(this), map)
                        .enqueue(new SendOtpCallback(viewModel, username));
            } else {
                AppUtils.showHtmlDialog(this, "Internet is not available.", "", null, DialogListeners.LISTENER_INTERNET);
            }
        }
    }
}
