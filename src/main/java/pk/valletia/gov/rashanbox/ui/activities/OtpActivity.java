/*
 * Collects the one-time code sent to the user during password recovery and passes it on to
 * NewPasswordActivity. The username and mobile number arrive as intent extras. A 60-second
 * countdown hides the resend link until it runs out. Resending calls getOTP, hands the reply to
 * OtpLiveDataCallback through the OtpViewModel, and restarts the countdown. Confirming needs a
 * location fix, a network connection and a code that is not empty.
 */
package pk.valletia.gov.rashanbox.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;

import api.ApiClient;

import app.binding.OtpBindingBase;

import app.beneficiary.ui.DialogDismissListener;

import listeners.DelayedDialogAction;
import app.dialogs.DialogListeners;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.network.ApiService;
import pk.valletia.gov.rashanbox.ui.activities.base.BaseLocationActivity;

import app.utils.AppUtils;
import app.utils.NetworkUtils;

import app.ui.OtpLiveDataCallback;
import app.ui.OtpViewModel;
import app.ui.ViewModelFactory;

public class OtpActivity extends BaseLocationActivity {

    public static final int DEFAULT_ID = 0;

    public ViewModelFactory viewModelFactory = new ViewModelFactory(getApplication());
    public OtpViewModel viewModel;
    public OtpBindingBase binding;

    public String username;
    public CountDownTimer timer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (OtpBindingBase) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_otp, null, false);
        setContentView(binding.getRoot());

        // Only an intent carrying "username" fills it and adds the mobile number to the title on a
        // new line; otherwise username stays null and resend shows "Invalid Number".
        if (getIntent().hasExtra("username")) {
            username = getIntent().getStringExtra("username");
            binding.titleText.setText(binding.titleText.getText().toString() + "\n" + getIntent().getStringExtra("mobileNo"));
        }

        viewModel = new ViewModelProvider(this, viewModelFactory).get(OtpViewModel.class);
        viewModel.context = this;

        binding.headerBinding.ivBack.setVisibility(View.VISIBLE);
        binding.headerBinding.ivMenu.setVisibility(View.GONE);
        binding.headerBinding.tvHeader.setText("OTP Confirmation");
        // Back goes through DelayedDialogAction with index 1 rather than closing the screen
        // directly.
        binding.headerBinding.ivBack.setOnClickListener(new DelayedDialogAction(this, 1));

        binding.resendText.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);

        // Starting here means resend stays hidden for the first 60 seconds.
        startResendTimer();
    }

    /**
     * Hides the resend link and counts down from 60 seconds in one-second ticks. Resend reappears
     * only in onFinish, so any earlier timer has already finished before this replaces it.
     */
    public final void startResendTimer() {
        binding.timerText.setVisibility(View.VISIBLE);
        binding.resendText.setVisibility(View.GONE);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59500 ms left is shown as 59.
                binding.timerText.setText("Resend in : " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                binding.resendText.setVisibility(View.VISIBLE);
            }
        };
        timer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to the binding after the screen is gone; timer is
        // always set because onCreate starts it.
        timer.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Location is checked before the network, so with neither available only the
                // location error appears.
                if (super.getLatLng() != null) {
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        Boolean isValid = true;
                        // Only emptiness is checked here; length and content are not.
                        if (binding.pinView.getText().toString().equals("")) {
                            isValid = false;
                            AppUtils.showHtmlDialog(this, "Please enter the otp", "OTP Required", null, DialogListeners.LISTENER_OTP_REQUIRED);
                        }
                        if (isValid) {
                            Intent intent = new Intent(this, NewPasswordActivity.class);
                            // The entered code goes with reset-password, where the server checks it.
                            intent.putExtra("otp", binding.pinView.getText().toString());
                            intent.putExtra("username", username);
                            startActivity(intent);
                        }
                    } else {
                        AppUtils.showHtmlDialog(this, "Internet is not available.", "", null, DialogDismissListener.DISMISS_9);
                    }
                } else {
                    checkLocationPermission();
                    AppUtils.showHtmlDialog(this, locationError, "", null, DialogListeners.LISTENER_LOCATION);
                }
                break;
            case R.id.tvResend:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    if (username != null) {
                        OtpViewModel otpViewModel = viewModel;
                        otpViewModel.progressDialog = AppUtils.showProgressDialog(otpViewModel.context, "Sending OTP...");
                        ApiService apiService = new ApiClient().apiService;
                        HashMap<String, String> map = new HashMap<>();
                        map.put("username", username.replaceAll("-", ""));
                        apiService.getOTP(AppUtils.getRequestHeaders(otpViewModel.context), map)
                                .enqueue(new OtpLiveDataCallback(otpViewModel));
                        // The link is hidden and the countdown restarted as soon as the request is
                        // queued, whatever the reply.
                        binding.resendText.setVisibility(View.GONE);
                        startResendTimer();
                    } else {
                        Toast.makeText(this, "Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    AppUtils.showHtmlDialog(this, "Internet is not available.", "", null, DialogDismissListener.DISMISS_6);
                }
                break;
        }
    }

}
