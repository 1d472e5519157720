/*
 * Tests the ATA bag delivery screen against the StandIn server after a fresh install and login.
 * OPEN is a step that opens DeliveryFragment under its tag with fixed arguments and a CNIC
 * appended. One test plays a scripted delivery and gathers every text shown. Another grants only
 * approximate location and expects the settings prompt instead of a second permission request, and
 * a third checks the empty-CNIC error and the refusal when the fix is away from the sale point.
 */
package app.beneficiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.utils.AppConstants;
import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.AppLauncher;
import pk.valletia.gov.rashanbox.StandIn;

@RunWith(RobolectricTestRunner.class)
public class DeliveryJobsTest {

    /**
     * CNIC= comes last so that each test appends its own CNIC; MOBILE is left empty.
     */
    private static final String OPEN = "open app.beneficiary.DeliveryFragment tag_fragment_add_record DELIVERED_TO_NAME=Muhammad_Aslam "
            + "NADRA_NAME=Muhammad_Aslam MOBILE= BAGS=1 BAG_RATE=400 FAMILY_NUMBER=3 NADRA_FAMILY_ID=NF-1002 VERIFICATION_SOURCE=2 CNIC=";

    @Rule
    public StandIn standIn = new StandIn();

    private final AppLauncher phone = new AppLauncher();

    /** A fresh install, started from its launcher icon. */
    @Before
    public void freshInstall() throws Exception {
        phone.start();
    }

    @Test
    public void bagsDeliveredAtTheSalePointShowTheStatus() throws Exception {
        // Texts are gathered after every step because the dialogs showing them close again.
        List<String> seen = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("src/test/resources/steps/ata-delivery.txt"))) {
            phone.step(line);
            seen.addAll(phone.texts());
        }
        assertTrue(seen.containsAll(List.of("Ata Bag Delivery", "Anarkali Sale Point", "35201-1111111-1", "# of bags @ 400 Rs", "Deliver 2 Bags")));
        assertTrue(seen.contains("2 bags delivered to Ayesha Bibi."));
        assertTrue(seen.contains("35201-1111111-1 Ayesha Bibi Delivered"));
        // OK goes back to Scan CNIC, whose menu button opens the drawer.
        phone.step("tap OK");
        phone.step("tap iv_menu");
        assertTrue(phone.texts().containsAll(List.of("Scan CNIC", "Logout")));
    }

    @Test
    public void approximateLocationOnlyLeadsToTheSettingsInsteadOfAskingAgain() throws Exception {
        for (String line : new String[]{"tap Accept", "allow", "wait 2", "type et_username 35201-1234567-1",
                "type et_password agent123", "tap btn_sign_in"}) {
            phone.step(line);
        }
        // No fix cached and precise location not granted: the screen asks for location, the agent allows approximate only.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Dropping the cached fix makes the screen ask for location itself.
        AppConstants.lastLocation = null;
        phone.step(OPEN + "3520122222222");
        Activity main = phone.screen();
        // The permission request the screen made when it opened.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        int[] answer = new int[asked.requestedPermissions.length];
        // Answers each requested permission by its name, whatever their order: precise location is
        // denied and all others are granted.
        for (int i = 0; i < answer.length; i++) {
            answer[i] = asked.requestedPermissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)
                    ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        // Hands the answer straight to the activity, as the system would after the dialog.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answer);
        phone.step("wait 1");
        assertTrue(phone.texts().contains("Change Permissions in Settings"));
        // The last request is still the same one, so no new request was made.
        assertEquals(asked, shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void aBadCnicAndAFixAwayFromTheSalePointAreRefused() throws Exception {
        for (String line : new String[]{"tap Accept", "allow", "wait 2", "type et_username 35201-1234567-1",
                "type et_password agent123", "tap btn_sign_in", OPEN + "35201", "tap btn_mark_delivered"}) {
            phone.step(line);
        }
        DeliveryFragment delivery = (DeliveryFragment) ((FragmentActivity) phone.screen()).getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals("Please enter cnic", delivery.binding.etCnic.getError().toString());

        // The phone moves 15 km away; the screen takes a fresh fix (its cached one dropped, as on a new start).
        phone.moveTo(31.65, 74.45);
        // Cleared so the reopened screen takes a fresh fix at the new place.
        AppConstants.lastLocation = null;
        phone.step(OPEN + "3520122222222");
        phone.step("tap btn_mark_delivered");
        assertTrue(phone.texts().contains("You cannot issue a bag because you are not at the designated sale point."));
    }
}
