/*
 * Tests the Setting screen, ProfileFragment, against the StandIn server. openSetting logs agent 1
 * in, opens the fragment by class and tag and opens its password panel, while logsIn calls the
 * server's login directly to see which password is in force. In these steps et_new_password takes
 * the current password and et_confirm_password the new one, as the error texts and login checks
 * show.
 */
package app.beneficiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pk.valletia.gov.rashanbox.AppLauncher;
import pk.valletia.gov.rashanbox.StandIn;
import pk.valletia.gov.rashanbox.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @Rule
    public StandIn standIn = new StandIn();

    private final AppLauncher phone = new AppLauncher();

    /** Logs agent 1 in and opens Setting (as its drawer item does) with the password panel open. */
    private ProfileFragment openSetting() throws Exception {
        phone.start();
        for (String step : new String[]{"tap Accept", "allow", "type et_username 35201-1234567-1",
                "type et_password agent123", "tap btn_sign_in", "open app.beneficiary.ProfileFragment tag_fragment_profile", "tap ivUpdatePassword"}) {
            phone.step(step);
        }
        // Found by the tag the open step used.
        return (ProfileFragment) ((MainActivity) phone.screen()).getSupportFragmentManager().findFragmentByTag("tag_fragment_profile");
    }

    private boolean logsIn(String password) throws Exception {
        // No token is sent, and success is read from the raw JSON text.
        return standIn.post("login", null, "{\"username\":\"3520112345671\",\"password\":\"" + password + "\"}").contains("\"success\":true");
    }

    @Test
    public void settingShowsTheAgentFoldsItsPanelsAndChangesThePassword() throws Exception {
        ProfileFragment setting = openSetting();
        assertEquals("Imran Khalid", setting.binding.userNameView.getText().toString());
        assertEquals("Lahore", setting.binding.districtView.getText().toString());
        assertEquals("Lahore City", setting.binding.tehsilView.getText().toString());
        // The panel is open because openSetting tapped ivUpdatePassword.
        assertEquals(View.VISIBLE, setting.binding.changePasswordLayout.getVisibility());
        phone.step("tap ivProfileInfo");
        assertEquals(View.GONE, setting.binding.infoLayout.getVisibility());
        phone.step("tap ivProfileInfo");
        assertEquals(View.VISIBLE, setting.binding.infoLayout.getVisibility());

        phone.step("type et_new_password agent123");
        phone.step("type et_confirm_password agent789");
        // Captured before the eye taps, while the field is still masked.
        Object masked = setting.binding.confirmPasswordInput.getTransformationMethod();
        phone.step("tap iv_eye_new_password");
        phone.step("tap iv_eye_confirm_password");
        // After its eye tap the field shows plain text.
        assertNull(setting.binding.confirmPasswordInput.getTransformationMethod());
        assertNotNull(masked);
        phone.step("tap btn_submit");

        // The server now accepts the new password.
        assertTrue(logsIn("agent789"));
        // A second tap folds the password panel.
        phone.step("tap ivUpdatePassword");
        assertEquals(View.GONE, setting.binding.changePasswordLayout.getVisibility());
    }

    @Test
    public void emptyFieldsAndAWrongOldPasswordChangeNothing() throws Exception {
        ProfileFragment setting = openSetting();
        phone.step("tap btn_submit");
        // The missing current password is reported on newPasswordInput.
        assertEquals("Please enter old password.", setting.binding.newPasswordInput.getError().toString());
        phone.step("type et_new_password agent123");
        phone.step("tap btn_submit");
        // With the current password filled, the missing new password is reported on
        // confirmPasswordInput.
        assertEquals("Please enter new password.", setting.binding.confirmPasswordInput.getError().toString());

        phone.step("type et_new_password agent000");
        phone.step("type et_confirm_password agent789");
        phone.step("tap btn_submit");
        assertTrue(phone.texts().contains("The old password is incorrect."));
        // The refused change left the old password working.
        assertTrue(logsIn("agent123"));
    }
}
