/*
 * Shows an animated launch screen, then makes sure the app's permissions are granted before
 * routing the user onward. The permission set depends on the SDK level. Request code 10 ties
 * together the EasyPermissions request, the settings dialog sent on denial and the
 * AfterPermissionGranted rerun, so every path ends back in methodRequiresPermission. Once
 * everything is granted, a stored "user_login" preference sends the user to MainActivity,
 * otherwise to LoginActivity, and the splash closes.
 */
package pk.valletia.gov.rashanbox.ui.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import app.binding.EligibilityDialogBaseBinding;

import listeners.SplashAnimationListener;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.ui.activities.base.BaseLocationActivity;

import pub.devrel.easypermissions.EasyPermissions;

import app.utils.AppPreferences;

public class SplashActivity extends BaseLocationActivity {

    public static final int DEFAULT_ID = 0;

    public EligibilityDialogBaseBinding binding;

    /**
     * Permission set used below API 33.
     */
    public String[] storagePermissions = {
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Used from API 33 (TIRAMISU) on, where READ_MEDIA_IMAGES stands in for the external-storage
     * read and write permissions.
     */
    public final String[] mediaPermissions = {
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.READ_MEDIA_IMAGES};

    /**
     * Saves the disclaimer flag and closes the dialog before the permission check, so the routing
     * that follows starts with the flag already stored.
     */
    public static void acceptDisclaimer(SplashActivity context, AlertDialog alertDialog) {
        AppPreferences.setFlag(context, "app_disclaimer");
        alertDialog.dismiss();
        context.methodRequiresPermission();
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> list) {
        // On denial the user is sent to app settings with request code 10, and onActivityResult
        // then runs the check again.
        AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
        builder.setTitle(getString(R.string.title_settings_dialog));
        builder.setRationale(getString(R.string.setting));
        builder.setRequestCode(10);
        builder.build().show();
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> list) {
        String permissions = "";
        for (int i = 0; i < list.size(); i++) {
            permissions += list.get(i);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sticky immersive mode hides the navigation bar while the splash plays.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        binding.includedLayout.versionText.setText("Version: 2.4");
        Animation splashAnimation = AnimationUtils.loadAnimation(this, R.anim.custom_fadein_translation);
        // The duration is set in code to 5000 ms, which replaces the one from the animation
        // resource.
        splashAnimation.setDuration(5000);
        binding.contentLayout.startAnimation(splashAnimation);
        splashAnimation.setAnimationListener(new SplashAnimationListener(this));
    }

    /**
     * Gives classes outside this activity a way to rerun the private permission check.
     */
    public static void retryPermissions(SplashActivity activity) {
        activity.methodRequiresPermission();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 is the settings dialog built in onPermissionsDenied, so coming back from
        // settings re-checks the permissions.
        if (requestCode == 10) {
            methodRequiresPermission();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base class already forwards the result to EasyPermissions.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The annotation makes EasyPermissions call this again once every permission requested under
     * code 10 has been granted.
     */
    @AfterPermissionGranted(10)
    private void methodRequiresPermission() {
        //SDK version greater than or equal to 33
        String[] perms = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? mediaPermissions : storagePermissions;
        if (EasyPermissions.hasPermissions(this, perms)) {
            // A non-null stored login sends the user straight to MainActivity.
            if (AppPreferences.getString(SplashActivity.this, "user_login") != null) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
            // Finishing keeps back presses from returning to the splash.
            finish();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permissions), 10, perms);
        }
    }
}
