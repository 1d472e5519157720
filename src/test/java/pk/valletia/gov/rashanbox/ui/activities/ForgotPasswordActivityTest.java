package pk.valletia.gov.rashanbox.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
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
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    /** From the login screen's link to the OTP screen for agent 2, keeping what the stand-in prints. */
    private void askForOtp() throws Exception {
        System.setOut(new PrintStream(printed, true));
        phone.start();
        for (String step : new String[]{"tap Accept", "allow", "tap tvForgotPassword",
                "type et_cnic 35102-9876543-2", "tap btn_submit"}) {
            phone.step(step);
        }
    }

    /** The code in the stand-in's latest "OTP <code> for <mobile>" line. */
    private String printedOtp() {
        Matcher m = Pattern.compile("OTP (\\d{4}) for 03214445566").matcher(printed.toString());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    @After
    public void restoreConsole() {
        System.setOut(console);
    }

    @Test
    public void otpOpensNewPasswordAndTheNewPasswordLogsIn() throws Exception {
        askForOtp();
        for (String step : new String[]{"type firstPinView " + printedOtp(), "tap btn_confirm",
                "type et_new_password sadia789", "type et_confirm_password sadia789", "tap btn_submit", "tap OK",
                "type et_username 35102-9876543-2", "type et_password sadia789", "tap btn_sign_in"}) {
            phone.step(step);
        }

        assertTrue(phone.screen() instanceof MainActivity);
    }

    @Test
    public void wrongOtpResendAfterTheCountdownAndPasswordMismatch() throws Exception {
        askForOtp();
        String first = printedOtp();
        phone.step("type firstPinView " + (first.equals("0000") ? "1111" : "0000"));
        phone.step("tap btn_confirm");
        assertTrue(phone.texts().contains("Wrong OTP"));
        phone.step("tap Cancel");

        View resend = phone.screen().findViewById(R.id.tvResend);
        phone.step("wait 59");
        assertEquals(View.GONE, resend.getVisibility());
        phone.step("wait 1");
        phone.step("tap tvResend");
        assertEquals(2, printed.toString().split("OTP \\d{4} for").length - 1);
        phone.step("type firstPinView " + printedOtp());
        phone.step("tap btn_confirm");
        assertTrue(phone.screen() instanceof NewPasswordActivity);

        phone.step("type et_new_password sadia789");
        phone.step("type et_confirm_password sadia780");
        phone.step("tap btn_submit");
        assertEquals("Confirm password and new password should same.",
                ((TextView) phone.screen().findViewById(R.id.et_confirm_password)).getError().toString());
        assertTrue(phone.screen() instanceof NewPasswordActivity);
    }
}
