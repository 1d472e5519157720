/*
 * Drives the whole app under Robolectric through AppLauncher's text steps, against the server held
 * by the StandIn rule, and checks the dialogs and screens that follow a scanned beneficiary CNIC
 * and then a bag QR code. signIn plays the fixed acceptance and sign-in steps and then each test's
 * own steps, play runs more steps on the same launcher, and scanScreen reaches into the live
 * ScanFragment. Assertions read phone.texts() in screen order, phone.opened() for started intents,
 * and the server's state through standIn. Each step builds on the screen the earlier steps left,
 * so steps cannot be reordered freely.
 */
package app.beneficiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.orm.SugarRecord;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.AppLauncher;
import pk.valletia.gov.rashanbox.StandIn;
import pk.valletia.gov.rashanbox.network.loginresponse.User;
import pk.valletia.gov.rashanbox.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ScanFragmentTest {

    @Rule
    public StandIn standIn = new StandIn();

    private final AppLauncher phone = new AppLauncher();

    /**
     * The five fixed steps always run first and in this order, so the caller's steps begin only
     * after the sign-in button has been tapped with the given credentials.
     */
    private void signIn(String username, String password, String... steps) throws Exception {
        phone.start();
        for (String step : new String[]{"tap Accept", "allow", "type et_username " + username,
                "type et_password " + password, "tap btn_sign_in"}) {
            phone.step(step);
        }
        play(steps);
    }

    private void play(String... steps) throws Exception {
        for (String step : steps) {
            phone.step(step);
        }
    }

    private ScanFragment scanScreen() {
        // Finds the scan fragment by its tag on the current screen. The cast assumes that screen
        // is a FragmentActivity, and the result is null when no fragment with that tag is
        // attached.
        return (ScanFragment) ((FragmentActivity) phone.screen()).getSupportFragmentManager().findFragmentByTag("tag_fragment_scan");
    }

    @Test
    public void scannedAndTypedCnicsGetTheServersDialogs() throws Exception {
        // The 13-digit CNIC sits inside the scanned payload between the leading zeros and the
        // trailing X. This one gets the server's already-delivered dialog.
        signIn("35102-9876543-2", "agent456", "tap rl_scan", "scan 0000000000003520144444444X");
        // The first eight texts are the dialog title and message, then the earlier delivery's
        // details in screen order: CNIC, name, date, time, agent and city.
        assertEquals(Arrays.asList("Already Delivered", "The ration bag has already been delivered to this CNIC.",
                "3520144444444", "Ghulam Rasool", "2024-03-12", "10:15 AM", "Imran Khalid", "Lahore"), phone.texts().subList(0, 8));
        play("tap btnLocation");
        // The newest opened intent is the map link, a geo URI whose query carries the delivery's
        // latitude and longitude.
        assertEquals("geo:0,0?q=31.5204,74.3587", phone.opened().get(phone.opened().size() - 1).getDataString());

        // With manual scanning on in the default seed, a payload holding no CNIC offers manual
        // entry instead of a retry.
        play("tap btnDon", "wait 2", "tap rl_scan", "scan NOT-A-CNIC");
        assertTrue(phone.texts().contains("You can enter the CNIC manually"));
        play("tap Cancel", "wait 2", "type et_cnic 3520155555555");
        // Typed digits are shown grouped as five, seven and one, so 3520155555555 becomes
        // 35201-5555555-5.
        assertEquals("35201-5555555-5", ((TextView) phone.screen().findViewById(R.id.et_cnic)).getText().toString());
        play("tap btn_check_eligibility");
        assertEquals(Arrays.asList("Not Eligible", "This CNIC is not eligible for the ration bag."), phone.texts().subList(0, 2));

        play("tap btnDon", "wait 2", "tap rl_scan", "scan 0000000000003510266666666X");
        assertEquals(Arrays.asList("Eligible", "This CNIC is eligible. Scan the bag's QR code to deliver.",
                "3510266666666", "Nasir Mehmood"), phone.texts().subList(0, 4));
    }

    @Test
    public void theServerRefusesAWrongBeneficiaryOtpAndTakesTheResentCode() throws Exception {
        signIn("35201-1234567-1", "agent123", "tap rl_scan", "scan 0000000000003520133333333X");
        // This CNIC goes through the OTP path: the first text ends with the beneficiary's mobile
        // number.
        assertTrue(phone.texts().get(0).endsWith("03005556677"));
        // The code reaches her mobile (the stand-in's console), not the app.
        String first = standIn.server.otps.get("3520133333333");
        // The app never holds the code, so a wrong one can only be refused by the server.
        assertNull(scanScreen().beneficiaryData.getOtp());

        // Picks a code that surely differs from the real one: 1111 when the real one is 0000,
        // otherwise 0000. The refusal appears only once the bag is scanned and the receive request
        // is sent.
        play("type firstPinView " + (first.equals("0000") ? "1111" : "0000"), "tap btn_confirm", "tap btnAtaScan", "scan ATA-100003");
        assertTrue(phone.texts().contains("The OTP is invalid."));

        // Starts the flow over and asks for a new code. The next assertion relies on the resent
        // code replacing the first one in the server's map.
        play("tap Cancel", "tap Search Again", "wait 2", "tap rl_scan", "scan 0000000000003520133333333X", "wait 60", "tap tvResend");
        String resent = standIn.server.otps.get("3520133333333");
        assertNotEquals(first, resent);
        play("type firstPinView " + resent, "tap btn_confirm");
        assertEquals(Arrays.asList("Eligible", "This CNIC is eligible. Scan the bag's QR code to deliver.",
                "3520133333333", "Fatima Noor"), phone.texts().subList(0, 4));
        // With the right code confirmed, the bag that was refused before is now accepted.
        play("tap btnAtaScan", "scan ATA-100003");
        assertEquals("The bag has been assigned to the beneficiary.", phone.texts().get(0));
    }

    @Test
    public void bagQrReceivesThePackageAndOpensTheDeliveryDetail() throws Exception {
        signIn("35201-1234567-1", "agent123", "tap rl_scan", "scan 0000000000003520111111111X", "tap btnAtaScan", "scan ATA-100001");
        assertEquals("The bag has been assigned to the beneficiary.", phone.texts().get(0));

        play("tap Ok");
        // Dismissing the success dialog replaces the scan screen with the delivery detail fragment
        // under its own tag.
        assertTrue(((FragmentActivity) phone.screen()).getSupportFragmentManager().findFragmentByTag("tag_fragment_history_detail") instanceof DeliveryDetailFragment);
        List<String> texts = phone.texts();
        assertEquals("Ready for delivery!", texts.get(0));
        // containsAll ignores order. The CNIC appears here in its dashed form.
        assertTrue(texts.containsAll(Arrays.asList("Ayesha Bibi", "35201-1111111-1", "Imran Khalid")));
    }

    @Test
    public void thePictureAttachedBeforeTheBagGoesWithTheReceiveRequest() throws Exception {
        // The picture is taken before the CNIC is scanned, so it has to last through the scan and
        // eligibility dialogs to reach the receive request.
        signIn("35201-1234567-1", "agent123", "tap ivAttachmentPic", "tap Camera", "photo", "wait 2",
                "tap rl_scan", "scan 0000000000003520111111111X", "tap btnAtaScan", "scan ATA-100001");
        assertEquals("The bag has been assigned to the beneficiary.", phone.texts().get(0));
        // The server kept the picture as the delivery's photo.
        assertTrue(standIn.post("beneficiary-history", SugarRecord.first(User.class).getToken(), "{\"page\":1}")
                .contains("/photos/2-3520111111111.jpg"));
    }

    @Test
    public void scanScreenRefusesWhatItChecks() throws Exception {
        // A server with manual_scan off: a scan without "@" offers Retry, which opens the scanner again.
        standIn.reseed(seed -> seed.replace("\"manual_scan\": true", "\"manual_scan\": false"));
        signIn("35201-1234567-1", "agent123", "tap rl_scan", "scan NOT-A-CNIC");
        assertTrue(phone.texts().contains("Please scan the CNIC again."));

        // Retry opens the scanner again; the agent closes it and types a short CNIC, then one with no network.
        play("wait 2", "tap Retry");
        // Removing the scanner intent from the opened list lets the test answer it directly.
        Intent scanner = phone.opened().remove(phone.opened().size() - 1);
        assertEquals("com.google.zxing.client.android.SCAN", scanner.getAction());
        // Answers the scanner with RESULT_CANCELED and no data, as if the agent had closed it
        // without scanning.
        shadowOf(phone.screen()).receiveResult(scanner, Activity.RESULT_CANCELED, null);
        // Nine digits are too few for a CNIC, so the app rejects the entry with a validation
        // message.
        play("tap btnQrCodeScanFail", "type et_cnic 352011111", "wait 2", "tap btn_check_eligibility");
        assertTrue(phone.texts().contains("Please provide a valid CNIC"));
        // A full thirteen-digit CNIC passes locally, so the failure comes from the offline step
        // when the eligibility check is sent.
        play("tap Cancel", "wait 2", "offline", "type et_cnic 3520111111111", "tap btn_check_eligibility");
        assertTrue(phone.texts().contains("Internet is not available."));
        // Going online again is needed, since every later check calls the server.
        play("tap Close", "online");

        // Automatic time off, then no location fix.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, 0);
        // With automatic time off, the scan is refused with a toast.
        play("wait 2", "tap rl_scan", "scan 0000000000003520111111111X");
        assertEquals("Please enable auto date time settings", ShadowToast.getTextOfLatestToast());
        // Automatic time is restored before the next case, so only the missing location fix is
        // tested.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, 1);
        // The activity's last fix is saved and cleared, then put back after the toast so that
        // later scans have a location again.
        Location fix = ((MainActivity) phone.screen()).lastLocation;
        ((MainActivity) phone.screen()).lastLocation = null;
        play("wait 2", "tap rl_scan", "scan 0000000000003520111111111X");
        assertEquals("Make sure your location is enabled.", ShadowToast.getTextOfLatestToast());
        ((MainActivity) phone.screen()).lastLocation = fix;

        // Bag QR codes: one without "ATA-", then one stored on this phone (Ghulam Rasool's).
        play("wait 2", "tap rl_scan", "scan 0000000000003520111111111X", "tap btnAtaScan", "scan BAG-100001");
        // A bag code without the ATA- prefix is rejected as invalid.
        assertTrue(phone.texts().contains("Invalid QR Code"));
        play("tap Cancel", "wait 2", "tap rl_scan", "scan 0000000000003520111111111X", "tap btnAtaScan", "scan ATA-000001");
        // This bag code is already stored on the phone, so it is refused as used.
        assertTrue(phone.texts().contains("QR Code already used"));

        // The server refuses the bag: the CNIC was delivered (with another bag) after its eligible dialog.
        play("tap Cancel", "wait 2", "tap rl_scan", "scan 0000000000003520111111111X");
        // Delivers this CNIC with another bag directly through the server after the eligible
        // dialog has been shown. The app's later request then meets a CNIC that has already been
        // delivered.
        standIn.post("receive-package", SugarRecord.first(User.class).getToken(), "{\"cnic\":\"3520111111111\",\"qrcode\":\"ATA-300001\"}");
        play("tap btnAtaScan", "scan ATA-100001");
        assertTrue(phone.texts().contains("The ration bag has already been delivered to this CNIC."));
    }
}
