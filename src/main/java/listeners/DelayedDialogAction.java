/*
 * A single click handler that several screens share. The kind number decides how the untyped owner
 * is cast and what the click does. Cases 4, 5 and the default read the dialog to close from the
 * clicked view's tag, so the view must carry it. Case 3 builds and sends the unlink request after
 * checking the network and the location, and it shows a progress dialog that SettingsCallback gets
 * through the view model. A kind that does not match its owner's type fails with
 * ClassCastException.
 */
package listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import api.ApiClient;
import app.beneficiary.ProfileFragment;
import app.beneficiary.UnlinkUserFragment;
import app.navigation.Navigator;
import app.ui.ChangeResponseCallback;
import app.ui.SettingsCallback;
import app.ui.SettingsViewModel;
import app.utils.AppUtils;
import app.utils.NetworkUtils;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.network.request.unlinkUser.UnlinkRequest;
import pk.valletia.gov.rashanbox.ui.activities.LoginActivity;

/**
 * One click handler for several owners; the kind picks what the owner does:
 * 1 OtpActivity's back button closes it; 2 ProfileFragment's eye icon shows or hides the new
 * password; 3 UnlinkUserFragment's submit sends the marked CNICs to unsync-beneficiary; 4 the OK
 * after a password reset (owner ChangeResponseCallback) closes the dialog and opens the login
 * screen; 5 the OK after a stock submission closes the dialog; 6 closes the AlertDialog owner.
 */
public final class DelayedDialogAction implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public DelayedDialogAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // The owner's type depends on the kind, and each case casts to the type it needs.
        switch (kind) {
            case 1:
                ((Activity) owner).finish();
                break;
            case 2:
                ProfileFragment profileFragment = (ProfileFragment) owner;
                AppUtils.togglePasswordVisibility(profileFragment.binding.newPasswordInput, profileFragment.binding.newEyeIcon);
                break;
            case 3:
                submitUnassign((UnlinkUserFragment) owner);
                break;
            case 4:
                ((AlertDialog) v.getTag()).dismiss();
                Navigator.openActivity(((ChangeResponseCallback) owner).viewModel.context, LoginActivity.class);
                break;
            // Here the owner itself is the dialog, so the view's tag is not read.
            case 6:
                ((AlertDialog) owner).dismiss();
                break;
            // Kind 5, and any kind not listed, closes the dialog found in the view's tag.
            default:
                ((AlertDialog) v.getTag()).dismiss();
                break;
        }
    }

    /**
     * Needs a network and a location fix, as the list's sync does; each missing one shows its own
     * error dialog. SettingsCallback handles the reply.
     */
    private static void submitUnassign(UnlinkUserFragment fragment) {
        SettingsViewModel viewModel = fragment.viewModel;
        // The network check comes first, so with no network the location is never read.
        if (!NetworkUtils.isNetworkAvailable(viewModel.context)) {
            AppUtils.showErrorDialog(fragment.activity, viewModel.context.getString(R.string.netWorkNotAvailable));
            return;
        }
        // A null LatLng means there is no location fix yet; the activity's locationError text is
        // shown instead.
        LatLng latLng = fragment.activity.getLatLng();
        if (latLng == null) {
            AppUtils.showErrorDialog(fragment.activity, fragment.activity.locationError);
            return;
        }
        UnlinkRequest request = new UnlinkRequest();
        // Sends the keys of selectedCnics, the marked CNICs, copied into a new list.
        request.setData(new ArrayList<String>(fragment.beneficiaryAdapter.selectedCnics.keySet()));
        // The username is the logged-in user's CNIC, sent unchanged.
        request.setUsername(fragment.activity.user.getCnic());
        request.setLat(String.valueOf(latLng.latitude));
        request.setLng(String.valueOf(latLng.longitude));
        // The request is kept on the fragment before sending, so code that handles the reply can
        // still reach it.
        fragment.unlinkRequest = request;
        // The progress dialog is stored on the view model so that SettingsCallback can close it
        // when the reply arrives.
        viewModel.progressDialog = AppUtils.showProgressDialog(viewModel.context, "Submitting..");
        new ApiClient().apiService.unlinkUser(AppUtils.getRequestHeaders(viewModel.context), request)
                .enqueue(new SettingsCallback(viewModel));
    }
}
