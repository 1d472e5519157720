/*
 * Plays the offline-activity steps, then checks the list's heading, the state shown for a sent
 * record and an unsent record, and that the table carries a single scroll listener however many
 * rows were bound.
 */
package app.beneficiary;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.AppLauncher;
import pk.valletia.gov.rashanbox.StandIn;

/** Offline Activity: this agent's sent and unsent offline records, each with its state. */
@RunWith(RobolectricTestRunner.class)
public class UnsentFragmentTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void offlineActivityListsSentAndUnsentRecords() throws Exception {
        AppLauncher phone = new AppLauncher();
        phone.start();
        for (String step : Files.readAllLines(Paths.get("src/test/resources/steps/offline-activity.txt"))) {
            phone.step(step);
        }

        List<String> texts = phone.texts();
        assertEquals("Offline Activity", texts.get(0));
        // The state is the fourth text after a row's name, so this offset depends on the row's
        // column order.
        assertEquals("Sent", texts.get(texts.indexOf("Ayesha Bibi") + 4));
        assertEquals("Unsent", texts.get(texts.indexOf("Muhammad Aslam") + 4));
        // The rows bound share one scroll listener.
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        assertEquals(1, ((List<?>) listeners.get(phone.screen().findViewById(R.id.rv_items_table))).size());
    }
}
