/*
 * Follows the assigned-beneficiaries steps. Just before the sort icon is tapped, the test checks
 * the list and the server's sync reply, then deletes one stored row so that the merge that follows
 * has to restore it. At the end it checks that the merge added the lost row back and left the
 * unassigned one in place.
 */
package app.beneficiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.orm.SugarRecord;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pk.valletia.gov.rashanbox.AppLauncher;
import pk.valletia.gov.rashanbox.StandIn;
import pk.valletia.gov.rashanbox.network.loginresponse.User;
import pk.valletia.gov.rashanbox.network.sync.AssignBeneficiary;

/** Assigned Beneficiaries: the synced beneficiaries not yet received; unlinking; the merge sync. */
@RunWith(RobolectricTestRunner.class)
public class UnlinkUserFragmentTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void anUnlinkedBeneficiaryIsLeftOutOfTheServersSyncAndTheIconMergesASync() throws Exception {
        AppLauncher phone = new AppLauncher();
        phone.start();
        for (String step : Files.readAllLines(Paths.get("src/test/resources/steps/assigned-beneficiaries.txt"))) {
            // This hook runs before that step is played, while the list still shows what the phone
            // held.
            if (step.equals("tap iv_sort")) {
                // Before the sync: the list had the three not received; the server unassigned Aslam.
                assertTrue(phone.texts().containsAll(java.util.List.of("Total Assigned (3)", "Ayesha Bibi", "Fatima Noor", "Muhammad Aslam")));
                // Calls the server's sync with the stored user's token. The reply keeps the
                // still-assigned CNIC and leaves out the one the server unassigned.
                String sync = standIn.post("sync", SugarRecord.first(User.class).getToken(), "{}");
                assertTrue(sync.contains("3520133333333"));
                assertFalse(sync.contains("3520122222222"));
                // A row the phone lost, which the merge brings back from the server.
                SugarRecord.deleteAll(AssignBeneficiary.class, "CNIC = ?", "3520133333333");
            }
            phone.step(step);
        }
        // Exactly one row: the merge restored the deleted beneficiary without duplicating it.
        assertEquals(1, SugarRecord.find(AssignBeneficiary.class, "CNIC = ?", "3520133333333").size());
        // A merge only adds and updates rows: Aslam stays on the phone, still marked to unassign.
        assertEquals(1, SugarRecord.find(AssignBeneficiary.class, "CNIC = ?", "3520122222222").get(0).getUnAssign());
    }
}
