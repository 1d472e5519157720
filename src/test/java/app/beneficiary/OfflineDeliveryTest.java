/*
 * Plays the offline-delivery script, then reads the local Sugar database and preferences to check
 * what was kept. The Unsent row holds the CNIC, bag QR code, receiver and photo path with
 * is_online 0. The AssignBeneficiary row for the same CNIC is marked received with that QR code,
 * and the stored beneficiary count reads 2.
 */
package app.beneficiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.orm.SugarRecord;

import app.utils.AppPreferences;
import pk.valletia.gov.rashanbox.AppLauncher;
import pk.valletia.gov.rashanbox.StandIn;
import pk.valletia.gov.rashanbox.models.Unsent;
import pk.valletia.gov.rashanbox.network.sync.AssignBeneficiary;

/** Offline delivery: bag QR without a network, then the detail screen's receiver and photo. */
@RunWith(RobolectricTestRunner.class)
public class OfflineDeliveryTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aBagDeliveredOfflineIsKeptWithItsQrCodeReceiverAndPhoto() throws Exception {
        AppLauncher phone = new AppLauncher();
        phone.start();
        for (String step : Files.readAllLines(Paths.get("src/test/resources/steps/offline-delivery.txt"))) {
            phone.step(step);
        }

        // The first Unsent row is taken as this delivery.
        Unsent unsent = SugarRecord.first(Unsent.class);
        assertEquals("3520111111111", unsent.getCnic());
        assertEquals("ATA-100001", unsent.getQrcode());
        assertEquals("Bashir Ahmed", unsent.getReceived_by());
        // The photo file itself must still be on disk.
        assertTrue(new File(unsent.getFilePath()).exists());
        assertEquals(0, (int) unsent.getIs_online());
        // Looks the beneficiary up by the CNIC column.
        AssignBeneficiary ayesha = SugarRecord.find(AssignBeneficiary.class, "CNIC = ?", "3520111111111").get(0);
        assertEquals(1, ayesha.getIsReceived());
        assertEquals("ATA-100001", ayesha.getQrCode());
        assertEquals("2", AppPreferences.getString(RuntimeEnvironment.getApplication(), "beneficiary_count"));
    }
}
