/*
 * Acts only when the splash animation ends, and the start and repeat callbacks do nothing. The
 * "app_disclaimer" preference decides the next step. If it has never been set true, a disclaimer
 * dialog appears that cannot be cancelled, and its Accept button calls
 * SplashActivity.acceptDisclaimer with the dialog. Otherwise the flow goes straight to the
 * permission step.
 */
package listeners;

import android.app.AlertDialog;
import android.view.animation.Animation;

import app.utils.AppPreferences;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.ui.activities.SplashActivity;

/**
 * When the splash animation ends: shows the disclaimer until it has been accepted once, otherwise
 * goes on to the permissions.
 */
public final class SplashAnimationListener implements Animation.AnimationListener {
    public final SplashActivity activity;

    public SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A missing key reads as false, so on a first run the disclaimer always appears.
        if (!AppPreferences.preferences.getBoolean("app_disclaimer", false)) {
            // With setCancelable(false), back presses and outside touches cannot close the dialog,
            // so Accept is the only way on.
            new AlertDialog.Builder(activity).setTitle("Disclaimer").setMessage(R.string.disclaimer)
                    .setCancelable(false)
                    .setPositiveButton("Accept", (dialog, which) -> SplashActivity.acceptDisclaimer(activity, (AlertDialog) dialog))
                    .show();
        } else {
            // The disclaimer was accepted before, so the flow goes straight to the permissions.
            SplashActivity.retryPermissions(activity);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
