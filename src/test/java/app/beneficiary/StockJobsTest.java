/*
 * Walks the stock screens of a freshly started app against the StandIn server: adding, requesting
 * and returning bags, reusing mills stored before a logout while offline, and the checks that
 * refuse offline work or a missing bag count. freshInstall starts the launcher before each test,
 * so every step list begins at the app's first screen.
 */
package app.beneficiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowAlertDialog;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.AppLauncher;
import pk.valletia.gov.rashanbox.StandIn;

@RunWith(RobolectricTestRunner.class)
public class StockJobsTest {

    @Rule
    public StandIn standIn = new StandIn();

    private final AppLauncher phone = new AppLauncher();

    /** A fresh install, started from its launcher icon. */
    @Before
    public void freshInstall() throws Exception {
        phone.start();
    }

    @Test
    public void addRequestAndReturnStockThenTheStatsShowTheChange() throws Exception {
        List<String> seen = new ArrayList<>();
        // The path is relative to the working directory. Texts are gathered after every step
        // because the messages checked below may be gone by the end of the walk.
        for (String line : Files.readAllLines(Paths.get("src/test/resources/steps/stock.txt"))) {
            phone.step(line);
            seen.addAll(phone.texts());
        }
        // Adding 30 bags gives 150, the request for 50 leaves the stock at 150, and returning 10
        // brings it to 140, which is the value the screen's field ends with.
        assertTrue(seen.contains("30 bags added to stock. Stock: 150 bags."));
        assertTrue(seen.contains("Request for 50 bags sent to the mill. Stock: 150 bags."));
        assertTrue(seen.contains("10 bags returned to the mill. Stock: 140 bags."));
        StockFragment stock = (StockFragment) ((FragmentActivity) phone.screen()).getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals("140", stock.binding.currentStockInput.getText().toString());
        assertEquals(3, stock.mills.size());
    }

    @Test
    public void millsStoredBeforeALogoutAreOfferedOffline() throws Exception {
        // The stock screen is first opened online so the mills are stored. The agent then logs out
        // and back in, and after going offline the mill spinner still offers the stored mill.
        for (String line : new String[]{"tap Accept", "allow", "wait 2", "type et_username 35201-1234567-1",
                "type et_password agent123", "tap btn_sign_in", "tap iv_menu", "tap nav_stock", "tap iv_menu", "tap logOut",
                "tap OK", "type et_username 35201-1234567-1", "type et_password agent123", "tap btn_sign_in", "offline",
                "tap iv_menu", "tap nav_stock", "tap Cancel", "tap btn_add_stock", "select sp_select_mill Ravi Flour Mills"}) {
            phone.step(line);
        }
        assertTrue(phone.texts().containsAll(List.of("Add Stock", "Ravi Flour Mills")));
    }

    @Test
    public void offlineNoMillsAndNoBagCountAreRefused() throws Exception {
        for (String line : new String[]{"tap Accept", "allow", "wait 2", "type et_username 35201-1234567-1",
                "type et_password agent123", "tap btn_sign_in", "offline", "tap iv_menu", "tap nav_stock"}) {
            phone.step(line);
        }
        // Opening the stock screen offline shows the network message first, which the next step
        // dismisses.
        assertTrue(phone.texts().contains("Internet is not available."));
        phone.step("tap Cancel");
        phone.step("tap btn_add_stock");
        // With no network and no stored mills, adding stock is refused for lack of mills.
        assertTrue(phone.texts().contains("No mills assigned for sale point"));
        phone.step("tap Cancel");
        phone.step("tap btn_request_stock");
        phone.step("tap btn_submit");
        // The missing bag count is reported as an error on the dialog's EditText, not as a
        // separate message.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please enter number of bags.", ((EditText) dialog.findViewById(R.id.et_number_bags)).getError().toString());
        // Once a count is given the form passes its check, and the offline state is reported
        // instead.
        phone.step("type et_number_bags 5");
        phone.step("tap btn_submit");
        assertTrue(phone.texts().contains("Internet is not available."));
    }
}
