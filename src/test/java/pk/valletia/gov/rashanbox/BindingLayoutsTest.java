/*
 * Inflates each listed layout through data binding and checks that the generated binding class is
 * the expected one. It also checks that every view id in the class's static SparseIntArray fields
 * is found under the root view. Every non-primitive instance field must be set after inflation.
 * Finally, a layout inflated without binding and then passed to DataBindingUtil.bind must yield
 * the same class, which shows the class is chosen from the root view's tag.
 */
package pk.valletia.gov.rashanbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.AgentScanBinding;
import app.binding.BankAccountsBinding;
import app.binding.BankConfirmBinding;
import app.binding.ChangePasswordBinding;
import app.binding.NewPasswordBinding;
import app.binding.DeliveryFormBinding;
import app.binding.DialogEligibilityBinding;
import app.binding.ForgotPasswordBinding;
import app.binding.HistoryFilterBinding;
import app.binding.LoginBinding;
import app.binding.MainDrawerBinding;
import app.binding.MillSelectionBinding;
import app.binding.OtpBinding;
import app.binding.PoweredByFooterBinding;
import app.binding.DeliveryDetailBinding;
import app.binding.SalesPointItemBinding;
import app.binding.StockFormBinding;
import app.binding.UnsentHistoryBinding;
import app.binding.UnsentItemsBinding;
import app.binding.VideoBinding;
import pk.valletia.gov.ramzanatasubsidy.R;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * Each row pairs a layout id with the binding class expected for it, so a layout added to the
     * mapping needs a row here. The Object[][] type forces the casts in the test.
     */
    private static final Object[][] LAYOUTS = {
        {R.layout.activity_forgot_password, ForgotPasswordBinding.class},
        {R.layout.activity_login, LoginBinding.class},
        {R.layout.activity_main, MainDrawerBinding.class},
        {R.layout.activity_new_password, NewPasswordBinding.class},
        {R.layout.activity_otp, OtpBinding.class},
        {R.layout.activity_splash, PoweredByFooterBinding.class},
        {R.layout.dialog_add_stock, MillSelectionBinding.class},
        {R.layout.fragment_bank_details, BankAccountsBinding.class},
        {R.layout.fragment_confirm_bank, BankConfirmBinding.class},
        {R.layout.fragment_delivery, DeliveryFormBinding.class},
        {R.layout.fragment_delivery_detail, DeliveryDetailBinding.class},
        {R.layout.fragment_history, UnsentHistoryBinding.class},
        {R.layout.fragment_history_table, HistoryFilterBinding.class},
        {R.layout.fragment_profile, ChangePasswordBinding.class},
        {R.layout.fragment_scan, AgentScanBinding.class},
        {R.layout.fragment_stock, StockFormBinding.class},
        {R.layout.fragment_unlink_user, UnsentItemsBinding.class},
        {R.layout.fragment_video_tutorial, VideoBinding.class},
        {R.layout.layout_dialog_eligibility, DialogEligibilityBinding.class},
        {R.layout.nav_header_main, SalesPointItemBinding.class},
    };

    /**
     * A themed wrapper is used because AppCompat widgets in these layouts need an AppCompat theme
     * to inflate.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void eachMappedLayoutInflatesToItsBindingWithEveryMappedView() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Object[] layout : LAYOUTS) {
            int layoutId = (Integer) layout[0];
            // The resource entry name is the message of every assertion, so a failure names the
            // layout, and the view id or field.
            String name = context.getResources().getResourceEntryName(layoutId);
            // With a null parent and no attach, the returned binding's root is the layout's own
            // top view.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
            assertEquals(name, layout[1], binding.getClass());
            for (Field field : binding.getClass().getFields()) {
                // Static fields are read with get(null), and only SparseIntArray ones are used;
                // other static fields are ignored.
                if (Modifier.isStatic(field.getModifiers())) {
                    if (field.getType() == SparseIntArray.class) {
                        SparseIntArray ids = (SparseIntArray) field.get(null);
                        for (int i = 0; i < ids.size(); i++) {
                            // Only the keys are used: each key is a view id that must exist under
                            // this root, and the values are not read.
                            int id = ids.keyAt(i);
                            String idName = context.getResources().getResourceEntryName(id);
                            assertNotNull(name + ": " + idName, binding.getRoot().findViewById(id));
                        }
                    }
                } else if (!field.getType().isPrimitive()) {
                    assertNotNull(name + ": " + field.getName(), field.get(binding));
                }
            }
            // The public bind(View) finds the layout from the root's tag alone.
            View plain = inflater.inflate(layoutId, null, false);
            assertEquals(name, layout[1], DataBindingUtil.bind(plain).getClass());
        }
    }
}
