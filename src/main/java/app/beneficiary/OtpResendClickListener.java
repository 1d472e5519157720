/*
 * Shared click handler whose untyped target and payload are cast according to the action code
 * fixed at construction. With code 0 they are a ScanFragment and a PinView: the PIN is cleared
 * and, given a location fix and a network connection, an OTP request is posted for the stored
 * beneficiary. The reply goes to SendOtpCallback along with the progress dialog. With any other
 * code they are a Context and a BeneficiaryData, and that beneficiary's location opens on a map.
 */
package app.beneficiary;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.chaos.view.PinView;
import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

import api.ApiClient;
import pk.valletia.gov.rashanbox.network.ApiService;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.BeneficiaryData;
import app.beneficiary.ui.DialogDismissListener;
import app.utils.AppUtils;
import app.utils.NetworkUtils;

public final class OtpResendClickListener implements View.OnClickListener {
    /**
     * The field is typed as Object so one class can serve both branches, and an action code paired
     * with the wrong argument types fails with a ClassCastException at click time.
     */
    public final Object target;
    public final Object payload;
    public final int action;

    public OtpResendClickListener(Object target, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;

    }

    @Override
    public final void onClick(View view) {
        // action 0 resends the OTP, any other value shows the beneficiary's location
        switch (this.action) {
            case 0:
                ScanFragment scanFragment = (ScanFragment) this.target;
                PinView pinView = (PinView) this.payload;
                scanFragment.getClass();
                // The PIN is cleared before any check runs, so it is emptied even when no request
                // is sent.
                pinView.setText("");
                String cnic_or_tracking_id = scanFragment.beneficiaryData.getCnic();

                LatLng latLng = scanFragment.getCurrentLocation();

                // With no location fix the click does nothing beyond clearing the PIN, and no
                // message is shown.
                if (latLng != null) {
                    if (NetworkUtils.isNetworkAvailable(scanFragment.requireContext())) {
                        ProgressDialog progressDialog = AppUtils.showProgressDialog(scanFragment.requireContext(), "Sending OTP...");
                        ApiService apiService = new ApiClient().apiService;
                        HashMap<String, String> params = new HashMap<>();

                        // Dashes are stripped from the CNIC, so 12345-6789012-3 becomes
                        // 1234567890123.
                        params.put("username", cnic_or_tracking_id.replaceAll("-", ""));
                        params.put("lat", String.valueOf(latLng.latitude));
                        params.put("lng", String.valueOf(latLng.longitude));
                        params.put("type", "beneficiary");
                        // The call is asynchronous, and the progress dialog is handed to
                        // SendOtpCallback, which dismisses it whatever the outcome.
                        apiService.getOTP(AppUtils.getRequestHeaders(scanFragment.requireContext()), params).enqueue(new SendOtpCallback(scanFragment, progressDialog));
                    } else {
                        AppUtils.showHtmlDialog(scanFragment.getContext(), "Internet is not available.", "", null, DialogDismissListener.DISMISS_1);
                    }
                }
                return;
            default:
                AppUtils.showLocationOnMap((Context) this.target, ((BeneficiaryData) this.payload).getLocation());
                return;
        }
    }
}
