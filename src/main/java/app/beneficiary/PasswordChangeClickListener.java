/*
 * Handles two buttons on ProfileFragment: action 0 toggles the visibility of the confirmation
 * password field, and any other action validates the two password fields and sends a
 * change-password request. The request needs both a known location and a network connection. Its
 * reply goes to SettingsUpdateCallback together with the progress dialog.
 */
package app.beneficiary;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

import pk.valletia.gov.rashanbox.network.ApiService;

import app.beneficiary.ui.DialogDismissListener;
import app.binding.AbstractAccountFormBinding;
import api.ApiClient;
import app.utils.AppUtils;
import app.utils.NetworkUtils;

public final class PasswordChangeClickListener implements View.OnClickListener {
    public final int action;
    public final ProfileFragment fragment;

    public PasswordChangeClickListener(ProfileFragment profileFragment, int i) {
        this.action = i;
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        LatLng latLng;
        switch (this.action) {
            case 0:
                AbstractAccountFormBinding abstractAccountFormBinding = this.fragment.binding;
                AppUtils.togglePasswordVisibility(abstractAccountFormBinding.confirmPasswordInput, abstractAccountFormBinding.confirmEyeIcon);
                return;
            default:
                // Only the first empty field gets an error. newPasswordInput supplies the old
                // password and confirmPasswordInput the new one, matching the error texts and the
                // request keys.
                Boolean bool = Boolean.TRUE;
                if (this.fragment.binding.newPasswordInput.getText().toString().trim().equals("")) {
                    bool = Boolean.FALSE;
                    this.fragment.binding.newPasswordInput.setError("Please enter old password.");
                } else if (this.fragment.binding.confirmPasswordInput.getText().toString().trim().equals("")) {
                    bool = Boolean.FALSE;
                    this.fragment.binding.confirmPasswordInput.setError("Please enter new password.");
                }
                if (bool.booleanValue()) {
                    if (this.fragment.mainActivity.getLatLng() != null) {
                        latLng = this.fragment.mainActivity.getLatLng();
                    } else {
                        // With no location known, the permission check starts and latLng stays
                        // null, so the only result is the toast with locationError below and no
                        // request is made.
                        this.fragment.mainActivity.checkLocationPermission();
                        latLng = null;
                    }
                    if (latLng != null) {
                        if (NetworkUtils.isNetworkAvailable(this.fragment.requireContext())) {
                            ProgressDialog showProgressDialog = AppUtils.showProgressDialog(this.fragment.requireContext(), "Changing  Password...");
                            ApiService apiService = new ApiClient().apiService;
                            HashMap<String, String> hashMap = new HashMap<>();
                            // Values are sent as typed, without trimming; lat and lng come from
                            // the current location, and username is the user's CNIC.
                            hashMap.put("old_password", this.fragment.binding.newPasswordInput.getText().toString());
                            hashMap.put("password", this.fragment.binding.confirmPasswordInput.getText().toString());
                            hashMap.put("lat", String.valueOf(latLng.latitude));
                            hashMap.put("lng", String.valueOf(latLng.longitude));
                            hashMap.put("username", this.fragment.mainActivity.user.getCnic());
                            // Both fields are cleared as soon as their values are copied into the
                            // map, before the reply arrives.
                            this.fragment.binding.newPasswordInput.setText("");
                            this.fragment.binding.confirmPasswordInput.setText("");
                            apiService.changePassword(AppUtils.getRequestHeaders(this.fragment.requireContext()), hashMap).enqueue(new SettingsUpdateCallback(this.fragment, showProgressDialog));
                            return;
                        }
                        // Without a network connection only a dialog is shown, and both fields
                        // keep their text.
                        AppUtils.showHtmlDialog(this.fragment.getContext(), "Internet is not available.", "", null, DialogDismissListener.DISMISS_14);
                        return;
                    }
                    Toast.makeText(this.fragment.requireContext(), this.fragment.mainActivity.locationError, Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
