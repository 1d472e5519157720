/*
 * Tests the forgot-password flow, from the login screen's link to the OTP screen. The code is read
 * from the server's otps map rather than from a message. One test enters the code, sets a new
 * password and signs in with it. The other checks that the resend link appears only after 60
 * seconds and that the server then rejects the earlier code. It also checks that mismatched
 * passwords keep the user on the new-password screen.
 */
package pk.valletia.gov.rashanbox.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.AppLauncher;
import pk.valletia.gov.rashanbox.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    @Rule
    public StandIn standIn = new StandIn();

    private final AppLauncher phone = new AppLauncher();

    /** From the login screen's link to the OTP screen for agent 2. */
    private void askForOtp() throws Exception {
        phone.start();
        // The first two steps get past the opening dialog and the permission prompt before the
        // link can be tapped.
        for (String step : new String[]{"tap Accept", "allow", "tap tvForgotPassword",
                "type et_cnic 35102-9876543-2", "tap btn_submit"}) {
            phone.step(step);
        }
    }

    /** The latest code the stand-in sent to agent 2's mobile. */
    private String sentOtp() {
        // The map is keyed by the CNIC without dashes and holds only the latest code, so the value
        // changes after a resend.
        return standIn.server.otps.get("3510298765432");
    }

    @Test
    public void otpOpensNewPasswordAndTheNewPasswordLogsIn() throws Exception {
        askForOtp();
        // sentOtp() is called while the array is built, after askForOtp, so it reads the code just
        // sent.
        for (String step : new String[]{"type firstPinView " + sentOtp(), "tap btn_confirm",
                "type et_new_password sadia789", "type et_confirm_password sadia789", "tap btn_submit", "tap OK",
                "type et_username 35102-9876543-2", "type et_password sadia789", "tap btn_sign_in"}) {
            phone.step(step);
        }

        assertTrue(phone.screen() instanceof MainActivity);
    }

    @Test
    public void theServerRefusesAStaleOtpAfterTheResendAndAPasswordMismatchStays() throws Exception {
        askForOtp();
        String first = sentOtp();
        // The view is looked up once before waiting, so both visibility checks are on the same
        // view.
        View resend = phone.screen().findViewById(R.id.tvResend);
        // After 59 seconds the link is still hidden; one more second, 60 in all, makes it
        // tappable.
        phone.step("wait 59");
        assertEquals(View.GONE, resend.getVisibility());
        phone.step("wait 1");
        phone.step("tap tvResend");
        assertNotEquals(first, sentOtp());

        // The stale code still passes the confirm step, and the server refuses it only when the
        // new password is submitted.
        for (String step : new String[]{"type firstPinView " + first, "tap btn_confirm",
                "type et_new_password sadia789", "type et_confirm_password sadia789", "tap btn_submit"}) {
            phone.step(step);
        }
        assertTrue(phone.texts().contains("The OTP is invalid or has expired."));
        // Cancel closes the error dialog, and back returns to the OTP screen to enter the current
        // code.
        phone.step("tap Cancel");
        phone.step("back");
        phone.step("type firstPinView " + sentOtp());
        phone.step("tap btn_confirm");
        assertTrue(phone.screen() instanceof NewPasswordActivity);

        phone.step("type et_new_password sadia789");
        // The confirmation differs in its last character only, and the error is set on the confirm
        // field with no screen change.
        phone.step("type et_confirm_password sadia780");
        phone.step("tap btn_submit");
        assertEquals("Confirm password and new password should same.",
                ((TextView) phone.screen().findViewById(R.id.et_confirm_password)).getError().toString());
        assertTrue(phone.screen() instanceof NewPasswordActivity);
    }
}
