/*
 * Signs an agent in through the login screen and exercises the main screen. Each drawer item must
 * set its expected header title, and back must walk the screens in reverse until the scan screen
 * asks to exit. An explicit logout and a call refused with 401 must both end on the login screen
 * with the stored user, the assigned beneficiaries and the user_login preference cleared.
 */
package pk.valletia.gov.rashanbox.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.core.view.GravityCompat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.orm.SugarRecord;

import app.utils.AppPreferences;

import pk.valletia.gov.rashanbox.AppLauncher;
import pk.valletia.gov.rashanbox.StandIn;
import pk.valletia.gov.rashanbox.network.loginresponse.User;
import pk.valletia.gov.rashanbox.network.sync.AssignBeneficiary;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public StandIn standIn = new StandIn();

    private final AppLauncher phone = new AppLauncher();

    /**
     * Accepts the disclaimer, allows permissions and signs in with a CNIC and password. The cast
     * fails the test with a ClassCastException if sign-in does not end on MainActivity.
     */
    private MainActivity signIn() throws Exception {
        phone.start();
        for (String step : new String[]{"tap Accept", "allow", "type et_username 35201-1234567-1",
                "type et_password agent123", "tap btn_sign_in"}) {
            phone.step(step);
        }
        return (MainActivity) phone.screen();
    }

    /**
     * Logged out means all three at once: the login screen is showing, no User or
     * AssignBeneficiary rows are left, and there is no user_login preference.
     */
    private void assertLoggedOut() {
        assertTrue(phone.screen() instanceof LoginActivity);
        assertEquals(0, SugarRecord.count(User.class));
        assertEquals(0, SugarRecord.count(AssignBeneficiary.class));
        assertNull(AppPreferences.getString(phone.screen(), "user_login"));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndBackExitsFromScanCnic() throws Exception {
        MainActivity main = signIn();
        // Each pair is a view id tapped with the drawer open and the header title it must leave
        // behind; the last one, ivCancel, must show Video Tutorial.
        String[][] items = {{"nav_profile", "Setting"}, {"nav_unlink_user", "Assigned Beneficiaries"},
                {"nav_activity_history", "History"}, {"nav_activity_unsent", "Offline Activity"}, {"ivCancel", "Video Tutorial"}};
        for (String[] item : items) {
            phone.step("tap iv_menu");
            assertTrue(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
            phone.step("tap " + item[0]);
            assertEquals(item[1], main.binding.header.tvHeader.getText().toString());
        }
        // Back returns through the screens in reverse order, from Video Tutorial to Offline
        // Activity and then to History.
        phone.step("back");
        assertEquals("Offline Activity", main.binding.header.tvHeader.getText().toString());
        phone.step("back");
        assertEquals("History", main.binding.header.tvHeader.getText().toString());

        phone.step("tap iv_menu");
        phone.step("tap nav_scan");
        assertEquals("Scan CNIC", main.binding.header.tvHeader.getText().toString());
        // Back on Scan CNIC does not go further back but asks to exit, and OK must finish the
        // activity.
        phone.step("back");
        assertTrue(phone.texts().contains("Do you want to exit?"));
        phone.step("tap OK");
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutClearsTheAgentAndLaterStartsOpenLogin() throws Exception {
        Activity main = signIn();
        String token = AppPreferences.getString(main, "user_access_token");
        phone.step("tap iv_menu");
        phone.step("tap logOut");
        phone.step("tap OK");

        assertLoggedOut();
        // The token read before logout must now be refused on sync, so logout has ended it on the
        // server and not only on the phone.
        assertTrue(standIn.post("sync", token, "{}").contains("Unauthenticated"));
        phone.step("back");
        phone.step("start");
        assertTrue(phone.screen() instanceof LoginActivity);
    }

    @Test
    public void aCallAnsweredWith401LogsOutTheSameWay() throws Exception {
        Activity main = signIn();
        // The token stops being good on the server, as when it expires.
        standIn.post("logout", AppPreferences.getString(main, "user_access_token"), "{}");
        phone.step("tap iv_menu");
        // Opening History makes a call with the refused token, and that refusal alone must log the
        // agent out.
        phone.step("tap nav_activity_history");

        assertLoggedOut();
    }
}
