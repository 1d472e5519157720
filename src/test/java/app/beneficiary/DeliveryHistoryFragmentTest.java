/*
 * Covers the History screen against the StandIn server. tenMoreBags rewrites the server's seed so
 * agent 1 has ten extra deliveries, and history() looks up the fragment by tag after each step so
 * the tests can read its adapter, currentPage and RecyclerView. The first test plays a script that
 * delivers one more bag, checks a row's detail, photo dialog and map intent, and then pages by
 * scrolling. The second fails a page request offline and repeats it online, and the third makes
 * the server refuse with 403 and checks that the session survives.
 */
package app.beneficiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.utils.AppConstants;
import app.utils.AppPreferences;
import com.orm.SugarRecord;
import pk.valletia.gov.rashanbox.AppLauncher;
import pk.valletia.gov.rashanbox.network.loginresponse.User;
import pk.valletia.gov.rashanbox.ui.activities.MainActivity;
import pk.valletia.gov.rashanbox.StandIn;

/** History: the agent's deliveries from beneficiary-history, ten a page. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryHistoryFragmentTest {

    @Rule
    public StandIn standIn = new StandIn();

    private final AppLauncher phone = new AppLauncher();

    private DeliveryHistoryFragment history() {
        // The fragment is looked up anew on each call, since steps may replace the screen's
        // fragments.
        return (DeliveryHistoryFragment) ((FragmentActivity) phone.screen()).getSupportFragmentManager().findFragmentByTag("tag_fragment_history");
    }

    /** A server whose agent 1 has delivered ten more bags (11 with Ghulam Rasool's), older than today. */
    private void tenMoreBags() throws Exception {
        StringBuilder people = new StringBuilder(), bags = new StringBuilder();
        // Running i from 10 to 19 keeps the two-digit endings of every CNIC, QR code and day the
        // same length, giving 13-digit CNICs.
        for (int i = 10; i < 20; i++) {
            // Each object ends in a comma because it is inserted before the seed's existing first
            // entry.
            people.append("{\"cnic\": \"35202000000").append(i).append("\", \"name\": \"Person ").append(i)
                    .append("\", \"district\": \"Lahore\", \"tehsil\": \"Lahore City\", \"agent\": \"3520112345671\"},");
            bags.append("{\"cnic\": \"35202000000").append(i).append("\", \"qrcode\": \"ATA-2000").append(i)
                    .append("\", \"agent\": \"3520112345671\", \"received_date\": \"2024-02-").append(i)
                    .append(" 09:00:00\", \"lat\": \"31.5\", \"lng\": \"74.3\", \"type\": \"scan\", \"received_by\": \"Beneficiary\"},");
        }
        // Inserts at the start of both arrays, so the seed must contain these exact openings.
        standIn.reseed(seed -> seed.replace("\"beneficiaries\": [", "\"beneficiaries\": [" + people)
                .replace("\"deliveries\": [", "\"deliveries\": [" + bags));
    }

    @Test
    public void historyPagesAsItScrollsAndARowOpensItsPhotoAndItsPlace() throws Exception {
        tenMoreBags();
        // Ayesha Bibi's bag with a camera photo (the 12th delivery), then History: its row, View Image, back, Location.
        phone.start();
        for (String step : Files.readAllLines(Paths.get("src/test/resources/steps/history.txt"))) {
            phone.step(step);
            // These checks run mid-script, right after the steps that open the detail and the
            // photo.
            if (step.equals("tap itemView")) {
                DeliveryDetailFragment detail = (DeliveryDetailFragment) ((FragmentActivity) phone.screen()).getSupportFragmentManager().findFragmentByTag("tag_fragment_history_detail");
                assertEquals("Ayesha Bibi", detail.beneficiary.getName());
                // The photo URL points at StandIn's own port and ends in a number and the CNIC.
                assertTrue(detail.beneficiary.getImage().matches("http://127.0.0.1:" + standIn.server.port() + "/photos/\\d+-3520111111111.jpg"));
            }
            if (step.equals("tap ivPerson")) {
                assertTrue(phone.texts().contains("Close"));
            }
        }
        // The Location action's intent is the last one the screen opened.
        assertEquals("geo:0,0?q=31.5204,74.3587", phone.opened().get(phone.opened().size() - 1).getDataString());

        // Page 1 holds ten rows; the list's end asks for page 2 (the last, two rows), and nothing after it.
        assertEquals(10, history().historyAdapter.getItemCount());
        // With 12 deliveries at ten a page, reaching the list's end loads page 2 with the last
        // two.
        phone.step("scroll rv_items_table");
        assertEquals(12, history().historyAdapter.getItemCount());
        // Index 11 holds Person 10, the added bag with the smallest day.
        assertEquals("Person 10", history().historyAdapter.beneficiaries.get(11).getName());
        // A second scroll to the end asks for nothing more, as page 2 was the last.
        phone.step("scroll rv_items_table");
        assertEquals(12, history().historyAdapter.getItemCount());
        assertEquals(2, history().currentPage);
        // The rows bound while scrolling share one scroll listener.
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        // Reads RecyclerView's private listener list by reflection.
        listeners.setAccessible(true);
        assertEquals(1, ((List<?>) listeners.get(history().binding.recyclerView)).size());
    }

    @Test
    public void aPageAskedForWithoutANetworkIsAskedForAgainOnceOnline() throws Exception {
        tenMoreBags();
        phone.start();
        for (String step : new String[]{"tap Accept", "allow", "wait 2", "type et_username 35201-1234567-1",
                "type et_password agent123", "tap btn_sign_in", "tap iv_menu", "tap nav_activity_history", "offline",
                "scroll rv_items_table", "online"}) {
            phone.step(step);
        }
        // Going online alone does not refetch, so page 1's ten rows remain.
        assertEquals(10, history().historyAdapter.getItemCount());
        // Back up a little and down again to the list's end: page 2 follows page 1.
        history().binding.recyclerView.scrollBy(0, -100);
        // The scroll back and then down again reaches the end once more, which repeats the failed
        // page request.
        phone.step("scroll rv_items_table");
        // The list holds eleven rows, because this test delivers no extra bag.
        assertEquals(11, history().historyAdapter.getItemCount());
        assertEquals(2, history().currentPage);
    }

    @Test
    public void aRefusalOtherThanUnauthenticatedKeepsTheSession() throws Exception {
        phone.start();
        for (String step : new String[]{"tap Accept", "allow", "type et_username 35201-1234567-1",
                "type et_password agent123", "tap btn_sign_in", "tap iv_menu"}) {
            phone.step(step);
        }
        // A key the server refuses: 403, not 401.
        AppConstants.apiKeyHeaderKey = "wrong-key";
        // Opening History sends the request that the server refuses.
        phone.step("tap nav_activity_history");

        assertTrue(phone.screen() instanceof MainActivity);
        // The saved login and the stored User both survive the 403.
        assertNotNull(AppPreferences.getString(phone.screen(), "user_login"));
        assertNotNull(SugarRecord.first(User.class));
    }
}
