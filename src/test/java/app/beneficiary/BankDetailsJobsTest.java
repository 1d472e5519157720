/*
 * Drives the app through AppLauncher step strings against the StandIn server rule to cover
 * updating the agent's Raast bank details. Every test starts from a fresh install in freshInstall,
 * logs the agent in and opens the bank screen from the drawer. One test plays a scripted file and
 * then checks, through a direct login call, that the server kept the details. Another presses back
 * right after confirming, and a third checks the field errors and the offline refusal.
 */
package app.beneficiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.ApiClient;
import app.utils.AppUtils;
import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.AppLauncher;
import pk.valletia.gov.rashanbox.StandIn;
import pk.valletia.gov.rashanbox.network.loginresponse.User;

@RunWith(RobolectricTestRunner.class)
public class BankDetailsJobsTest {

    @Rule
    public StandIn standIn = new StandIn();

    private final AppLauncher phone = new AppLauncher();

    /** A fresh install, started from its launcher icon. */
    @Before
    public void freshInstall() throws Exception {
        phone.start();
    }

    @Test
    public void confirmedBankDetailsAreKeptByTheServerAndTheScreenIsLeft() throws Exception {
        // Texts are gathered after every step, since the success message may be gone by the
        // script's end.
        List<String> seen = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("src/test/resources/steps/bank.txt"))) {
            phone.step(line);
            seen.addAll(phone.texts());
        }
        assertTrue(seen.contains("Bank details updated."));
        // After a successful update the container holds ScanFragment, so the bank screen has been
        // left.
        assertTrue(((FragmentActivity) phone.screen()).getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof ScanFragment);
        // A later login answers the details the server kept.
        User again = new ApiClient().apiService.login(AppUtils.getRequestHeaders(phone.screen()),
                Map.of("username", "3520112345671", "password", "agent123")).execute().body().getUser();
        // The login answer's User carries the title, Raast id and bank name the server kept.
        assertEquals("Imran Khalid", again.getAccountTitle());
        assertEquals("03001112233", again.getAccountNo());
        assertEquals("Raast", again.getBankName());
    }

    @Test
    public void backBeforeTheServerAnswersLeavesTheScreenOnce() throws Exception {
        for (String line : new String[]{"tap Accept", "allow", "wait 2", "type et_username 35201-1234567-1",
                "type et_password agent123", "tap btn_sign_in", "tap iv_menu", "tap nav_bank",
                "type et_raast_title Imran Khalid", "type et_raast_id 03001112233"}) {
            phone.step(line);
        }
        // Confirm, then back at once: the server's answer comes after the screen has gone.
        FragmentActivity main = (FragmentActivity) phone.screen();
        // The click and the back press happen in one turn with no step between, so the back press
        // comes before the server's answer is handled.
        main.findViewById(R.id.btn_confirm).performClick();
        main.onBackPressed();
        // Completes the back press's fragment transaction before wait 1 lets the answer be
        // handled.
        main.getSupportFragmentManager().executePendingTransactions();
        phone.step("wait 1");
        assertTrue(phone.texts().contains("Bank details updated."));
        // Still ScanFragment after the late answer: the screen was left once.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof ScanFragment);
    }

    @Test
    public void missingTitleBadRaastIdAndNoNetworkAreRefused() throws Exception {
        // Confirm is tapped with both fields empty, so the title check fires first.
        for (String line : new String[]{"tap Accept", "allow", "wait 2", "type et_username 35201-1234567-1",
                "type et_password agent123", "tap btn_sign_in", "tap iv_menu", "tap nav_bank", "tap btn_confirm"}) {
            phone.step(line);
        }
        BankDetailsFragment bank = (BankDetailsFragment) ((FragmentActivity) phone.screen()).getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals("Please enter account title.", bank.binding.etAccountTitle.getError().toString());
        phone.step("type et_raast_title Imran Khalid");
        // A Raast id of this shape is refused with its own error once the title is filled.
        phone.step("type et_raast_id 0300-111");
        phone.step("tap btn_confirm");
        assertEquals("Please enter valid raast id.", bank.binding.etRaastId.getError().toString());
        phone.step("type et_raast_id 03001112233");
        // Both fields are valid but there is no network, so the confirm is refused with the
        // no-internet message.
        phone.step("offline");
        phone.step("tap btn_confirm");
        assertTrue(phone.texts().contains("Internet is not available."));
    }
}
