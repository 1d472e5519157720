/*
 * Checks the splash's first run with Robolectric controllers and shadows. No disclaimer may show
 * until the activity is visible and at least five seconds of clock have passed. Accepting the
 * disclaimer leads to a permission request, and granting it must start LoginActivity exactly once
 * and finish the splash. A second test signs in, leaves the app and starts it again, and expects
 * the main screen with the agent's name.
 */
package pk.valletia.gov.rashanbox.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import pk.valletia.gov.rashanbox.AppLauncher;
import pk.valletia.gov.rashanbox.StandIn;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void freshInstallShowsDisclaimerAfterSplashThenOpensLoginOnce() {
        Application app = RuntimeEnvironment.getApplication();
        long start = SystemClock.uptimeMillis();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create().start().resume();
        SplashActivity splash = controller.get();
        // Created, started and resumed but not yet visible, the splash must not have shown the
        // disclaimer.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Once shown, the clock runs on with the animation's frames; the disclaimer comes when it ends.
        controller.visible();
        AlertDialog disclaimer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(disclaimer.isShowing());
        assertTrue(SystemClock.uptimeMillis() - start >= 5000);
        disclaimer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the button click posted before the permission
        // request is read.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The permissions are granted in the shadow application as well as in the result array, so
        // a later permission check by the app also sees them as granted.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        int logins = 0;
        // Drains every started intent and counts those aimed at LoginActivity, so a second start
        // of the login screen would break the count of one.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(LoginActivity.class.getName())) {
                logins++;
            }
        }
        assertEquals(1, logins);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void secondStartWithALoggedInAgentGoesStraightToTheMainScreen() throws Exception {
        AppLauncher phone = new AppLauncher();
        phone.start();
        // Back followed by OK leaves the app from the main screen, and start launches it again
        // with the stored login.
        for (String step : new String[]{"tap Accept", "allow", "type et_username 35201-1234567-1",
                "type et_password agent123", "tap btn_sign_in", "back", "tap OK", "start"}) {
            phone.step(step);
        }

        assertTrue(phone.screen() instanceof MainActivity);
        assertTrue(phone.texts().contains("Imran Khalid"));
    }
}
