/*
 * Drives the app through an offline delivery whose steps are read from a text file. It then checks
 * that the sync badge shows one pending record. Going online and tapping the badge must mark the
 * stored Unsent record as online and hide the badge.
 */
package pk.valletia.gov.rashanbox.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.orm.SugarRecord;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.AppLauncher;
import pk.valletia.gov.rashanbox.StandIn;
import pk.valletia.gov.rashanbox.models.Unsent;

/** The header's sync badge: the count of unsent records; tapped online, it sends them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivitySyncTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void theBadgeCountsUnsentRecordsAndSendsThemOnline() throws Exception {
        AppLauncher phone = new AppLauncher();
        phone.start();
        // The steps file path is relative, so it resolves against the working directory and the
        // test must run from the module root.
        for (String step : Files.readAllLines(Paths.get("src/test/resources/steps/offline-delivery.txt"))) {
            phone.step(step);
        }
        View badge = phone.screen().findViewById(R.id.iv_sync);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", ((TextView) phone.screen().findViewById(R.id.tvCount)).getText().toString());

        phone.step("online");
        phone.step("tap iv_sync");

        // Sending is checked in the database: the first stored Unsent row must now read 1 for
        // is_online.
        assertEquals(1, (int) SugarRecord.first(Unsent.class).getIs_online());
        assertEquals(View.GONE, badge.getVisibility());
        // The History screen lists the stand-in's history of this agent.
        phone.step("open app.beneficiary.DeliveryHistoryFragment tag_fragment_history");
        assertTrue(phone.texts().contains("Ayesha Bibi"));
    }
}
