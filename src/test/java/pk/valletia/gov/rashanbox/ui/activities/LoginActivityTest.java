/*
 * Tests sign-in against the seeded server. A correct login reaches the main screen, with the
 * agent's name shown and four beneficiaries synced. Asking for location again must leave only the
 * current helper registered. Four failures keep the user on the login screen and save no User or
 * beneficiary rows: an empty username, a wrong password, no network, and a server whose settings
 * demand a newer app version code.
 */
package pk.valletia.gov.rashanbox.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.widget.TextView;

import java.util.Collections;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.orm.SugarRecord;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.AppLauncher;
import pk.valletia.gov.rashanbox.StandIn;
import pk.valletia.gov.rashanbox.network.loginresponse.User;
import pk.valletia.gov.rashanbox.network.sync.AssignBeneficiary;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public StandIn standIn = new StandIn();

    private final AppLauncher phone = new AppLauncher();

    /**
     * Only the password varies between callers; the username and the opening steps are fixed.
     */
    private void signIn(String password) throws Exception {
        phone.start();
        for (String step : new String[]{"tap Accept", "allow", "type et_username 35201-1234567-1",
                "type et_password " + password, "tap btn_sign_in"}) {
            phone.step(step);
        }
    }

    @Test
    public void loginAndFirstSyncReachTheMainScreen() throws Exception {
        signIn("agent123");

        assertTrue(phone.screen() instanceof MainActivity);
        assertEquals("Imran Khalid", ((TextView) phone.screen().findViewById(R.id.name)).getText().toString());
        // Four AssignBeneficiary rows come from the seed through the first sync after sign-in.
        assertEquals(4, SugarRecord.count(AssignBeneficiary.class));

        // Asking for the location again while the screen runs, as a screen does without a fix,
        // leaves only the new helper listening.
        MainActivity main = (MainActivity) phone.screen();
        main.checkLocationPermission();
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // Comparing as sets ignores order and duplicates. It shows that the only listener is
        // main.locationHelper, so any listener from the earlier request was removed.
        assertEquals(Collections.singleton(main.locationHelper), new HashSet<>(shadowOf(locations).getLocationUpdateListeners()));
    }

    @Test
    public void emptyFieldWrongPasswordNoNetworkAndForcedUpdateStayOnTheLoginScreen() throws Exception {
        phone.start();
        phone.step("tap Accept");
        phone.step("allow");
        // Tapping with both fields empty sets the error on the username field.
        phone.step("tap btn_sign_in");
        assertEquals("Please enter username.", ((TextView) phone.screen().findViewById(R.id.et_username)).getError().toString());

        phone.step("type et_username 35201-1234567-1");
        phone.step("type et_password wrong");
        phone.step("tap btn_sign_in");
        assertTrue(phone.texts().contains("Invalid username or password."));
        phone.step("tap Cancel");

        phone.step("type et_password agent123");
        // The network is switched off only for this tap and turned back on before the next case.
        phone.step("offline");
        phone.step("tap btn_sign_in");
        assertTrue(phone.texts().contains("Internet is not available."));
        phone.step("tap Cancel");
        phone.step("online");

        // A server whose settings ask for an app newer than 14.
        standIn.reseed(seed -> seed.replace("\"app_version_code\": 14", "\"app_version_code\": 15"));
        phone.step("tap btn_sign_in");
        assertTrue(phone.texts().contains("App Update"));
        // Back does not dismiss the App Update prompt, and it is still shown afterwards.
        phone.step("back");
        assertTrue(phone.texts().contains("App Update"));

        assertTrue(phone.screen() instanceof LoginActivity);
        // None of the failed attempts stored a user or synced beneficiaries.
        assertEquals(0, SugarRecord.count(User.class));
        assertEquals(0, SugarRecord.count(AssignBeneficiary.class));
    }
}
