/*
 * Checks offline eligibility answers. loginThenOffline logs in online, so the login sync has run,
 * and then cuts the network, while play runs steps and returns the texts shown after the last one.
 * The test walks through an assigned CNIC, the same CNIC after an offline delivery, one received
 * elsewhere, one unknown, an unreadable scan and a typed CNIC.
 */
package app.beneficiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pk.valletia.gov.rashanbox.AppLauncher;
import pk.valletia.gov.rashanbox.StandIn;

/** Offline eligibility: a CNIC checked without a network is answered from the data synced at login. */
@RunWith(RobolectricTestRunner.class)
public class OfflineScanTest {

    @Rule
    public StandIn standIn = new StandIn();

    private final AppLauncher phone = new AppLauncher();

    /** Plays the steps and gives the texts shown after the last one, the topmost dialog first. */
    private List<String> play(String... steps) throws Exception {
        // Texts are read once, after the last step; the screens shown in between are not checked.
        for (String step : steps) {
            phone.step(step);
        }
        return phone.texts();
    }

    private void loginThenOffline() throws Exception {
        phone.start();
        // The network is cut only after sign-in, so the data synced at login is on the phone.
        play("tap Accept", "allow", "type et_username 35201-1234567-1", "type et_password agent123",
                "tap btn_sign_in", "offline");
    }

    @Test
    public void eligibleReceivedUnknownTypedAndUnreadableCnicsOffline() throws Exception {
        loginThenOffline();
        // An assigned CNIC: eligible, with the offline messages.
        List<String> texts = play("tap btnScan", "scan 0000000000003520111111111X");
        // Index 0 is the topmost dialog's title.
        assertEquals("Eligible", texts.get(0));
        assertTrue(texts.contains("This CNIC is eligible. Scan the bag's QR code to deliver."));
        assertTrue(texts.contains("Ayesha Bibi"));
        // Delivered offline by this agent, then scanned again: the delivered dialog with this agent.
        play("tap btnAtaScan", "scan ATA-100001", "tap Ok", "tap self", "tap btnImage", "tap Camera", "photo",
                "tap btn_submit", "wait 3");
        // The same CNIC is scanned again, now after this agent's offline delivery.
        List<String> mine = play("tap btnScan", "scan 0000000000003520111111111X");
        assertEquals("Already Delivered", mine.get(0));
        assertTrue(mine.contains("Imran Khalid") && mine.contains("Show Location"));
        // Received before this phone, with no record of this agent: the not-eligible dialog.
        List<String> others = play("tap btnDon", "wait 3", "tap btnScan", "scan 0000000000003520144444444X");
        assertEquals("Already Delivered", others.get(0));
        // Unlike this agent's own delivery, no location is offered, but a new search is.
        assertTrue(!others.contains("Show Location") && others.contains("Search Again"));
        // Unknown to this agent.
        assertEquals("Not Eligible", play("tap btnDon", "wait 3", "tap btnScan", "scan 0000000000003520155555555X").get(0));
        // A scan without "@": the offer to unassign.
        assertTrue(play("tap btnDon", "wait 3", "tap btnScan", "scan NOT-A-CNIC")
                .contains("Would you like to unassigned this beneficiary from Assigned beneficiaries."));
        // A typed CNIC: the no-network message.
        assertTrue(play("tap btn_close", "wait 3", "type et_cnic 35201-2222222-2", "tap btn_check_eligibility")
                .contains("Internet is not available."));
    }
}
