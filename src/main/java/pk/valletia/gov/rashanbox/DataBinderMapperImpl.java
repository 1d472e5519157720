/*
 * Maps the app's layouts to their data-binding classes for the Android data binding library. A
 * layout resource id is first turned into a small local id through layoutIdLookup. The root view's
 * tag is then checked against the one tag that layout's binding expects before the binding class
 * is built. layoutIdByTag answers the reverse question, tag to layout id, and collectDependencies
 * adds the library's base adapters mapper. Both static tables list the same twenty layouts, so
 * adding a layout means a new constant, an entry in each table and a switch case.
 */
package pk.valletia.gov.rashanbox;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 20 with no gaps. 0 is left free because SparseIntArray.get returns 0
   * for a key it does not hold, and getDataBinder reads that as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYNEWPASSWORD = 4;

  private static final int LAYOUT_ACTIVITYOTP = 5;

  private static final int LAYOUT_ACTIVITYSPLASH = 6;

  private static final int LAYOUT_DIALOGADDSTOCK = 7;

  private static final int LAYOUT_FRAGMENTBANKDETAILS = 8;

  private static final int LAYOUT_FRAGMENTCONFIRMBANK = 9;

  private static final int LAYOUT_FRAGMENTDELIVERY = 10;

  private static final int LAYOUT_FRAGMENTDELIVERYDETAIL = 11;

  private static final int LAYOUT_FRAGMENTHISTORY = 12;

  private static final int LAYOUT_FRAGMENTHISTORYTABLE = 13;

  private static final int LAYOUT_FRAGMENTPROFILE = 14;

  private static final int LAYOUT_FRAGMENTSCAN = 15;

  private static final int LAYOUT_FRAGMENTSTOCK = 16;

  private static final int LAYOUT_FRAGMENTUNLINKUSER = 17;

  private static final int LAYOUT_FRAGMENTVIDEOTUTORIAL = 18;

  private static final int LAYOUT_LAYOUTDIALOGELIGIBILITY = 19;

  private static final int LAYOUT_NAVHEADERMAIN = 20;

  /**
   * Keys are R.layout ids and values are the local ids above; the initial capacity matches the
   * twenty entries.
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(20);

  static {
    layoutIdLookup.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    layoutIdLookup.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIdLookup.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIdLookup.put(R.layout.activity_new_password, LAYOUT_ACTIVITYNEWPASSWORD);
    layoutIdLookup.put(R.layout.activity_otp, LAYOUT_ACTIVITYOTP);
    layoutIdLookup.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIdLookup.put(R.layout.dialog_add_stock, LAYOUT_DIALOGADDSTOCK);
    layoutIdLookup.put(R.layout.fragment_bank_details, LAYOUT_FRAGMENTBANKDETAILS);
    layoutIdLookup.put(R.layout.fragment_confirm_bank, LAYOUT_FRAGMENTCONFIRMBANK);
    layoutIdLookup.put(R.layout.fragment_delivery, LAYOUT_FRAGMENTDELIVERY);
    layoutIdLookup.put(R.layout.fragment_delivery_detail, LAYOUT_FRAGMENTDELIVERYDETAIL);
    layoutIdLookup.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    layoutIdLookup.put(R.layout.fragment_history_table, LAYOUT_FRAGMENTHISTORYTABLE);
    layoutIdLookup.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    layoutIdLookup.put(R.layout.fragment_scan, LAYOUT_FRAGMENTSCAN);
    layoutIdLookup.put(R.layout.fragment_stock, LAYOUT_FRAGMENTSTOCK);
    layoutIdLookup.put(R.layout.fragment_unlink_user, LAYOUT_FRAGMENTUNLINKUSER);
    layoutIdLookup.put(R.layout.fragment_video_tutorial, LAYOUT_FRAGMENTVIDEOTUTORIAL);
    layoutIdLookup.put(R.layout.layout_dialog_eligibility, LAYOUT_LAYOUTDIALOGELIGIBILITY);
    layoutIdLookup.put(R.layout.nav_header_main, LAYOUT_NAVHEADERMAIN);
  }

  /**
   * Returns one dependent mapper, the library's base adapters mapper, so its bindings are known
   * alongside these.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. Example: R.layout.fragment_scan looks up to 15, the
   * tag must equal layout/fragment_scan_0, and the result is an AgentScanBinding. Any other tag
   * throws IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Translates the arbitrary resource id into the dense 1 to 20 range the switch uses.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // A layout id missing from the table yields 0, skips every check and ends in null.
    if(localizedLayoutId > 0) {
      // The tag is read once and compared with equals, so it must be exactly the string given in
      // the layout's case.
      final Object tag = view.getTag();
      // Checked before the switch, so any known layout whose root view has no tag fails with
      // RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The binding class for each layout is fixed by its case and does not follow the layout's
      // name. For example, activity_splash gives PoweredByFooterBinding and nav_header_main gives
      // SalesPointItemBinding, so look up a layout's class here rather than guess it from the
      // name.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
          // Only the _0 tag of each layout is accepted, and each case either returns or throws, so
          // none falls through to the next.
          if ("layout/activity_forgot_password_0".equals(tag)) {
            return new ForgotPasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainDrawerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWPASSWORD: {
          if ("layout/activity_new_password_0".equals(tag)) {
            return new NewPasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTP: {
          if ("layout/activity_otp_0".equals(tag)) {
            return new OtpBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new PoweredByFooterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDSTOCK: {
          if ("layout/dialog_add_stock_0".equals(tag)) {
            return new MillSelectionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_stock is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBANKDETAILS: {
          if ("layout/fragment_bank_details_0".equals(tag)) {
            return new BankAccountsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bank_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIRMBANK: {
          if ("layout/fragment_confirm_bank_0".equals(tag)) {
            return new BankConfirmBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_bank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERY: {
          if ("layout/fragment_delivery_0".equals(tag)) {
            return new DeliveryFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERYDETAIL: {
          if ("layout/fragment_delivery_detail_0".equals(tag)) {
            return new DeliveryDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new UnsentHistoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYTABLE: {
          if ("layout/fragment_history_table_0".equals(tag)) {
            return new HistoryFilterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_table is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new ChangePasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCAN: {
          if ("layout/fragment_scan_0".equals(tag)) {
            return new AgentScanBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOCK: {
          if ("layout/fragment_stock_0".equals(tag)) {
            return new StockFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stock is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNLINKUSER: {
          if ("layout/fragment_unlink_user_0".equals(tag)) {
            return new UnsentItemsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unlink_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOTUTORIAL: {
          if ("layout/fragment_video_tutorial_0".equals(tag)) {
            return new VideoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGELIGIBILITY: {
          if ("layout/layout_dialog_eligibility_0".equals(tag)) {
            return new DialogEligibilityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_eligibility is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVHEADERMAIN: {
          if ("layout/nav_header_main_0".equals(tag)) {
            return new SalesPointItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids this mapper does not list.
    return null;
  }

  /**
   * Multi-root variant. An empty array gives null, and for a known layout the first view must
   * carry a tag or RuntimeException is thrown. No layout here gets a binding from this overload,
   * so every other case returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked first so views[0] is never read from an empty array.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The root tag of each layout to its id, for DataBindingUtil.bind(View), which knows only the
   * tag.
   */
  private static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(20);

  static {
    // Each tag here is the same string that its layout's case accepts in getDataBinder, so a
    // layout id found from a tag leads to a binding rather than an IllegalArgumentException.
    layoutIdByTag.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
    layoutIdByTag.put("layout/activity_login_0", R.layout.activity_login);
    layoutIdByTag.put("layout/activity_main_0", R.layout.activity_main);
    layoutIdByTag.put("layout/activity_new_password_0", R.layout.activity_new_password);
    layoutIdByTag.put("layout/activity_otp_0", R.layout.activity_otp);
    layoutIdByTag.put("layout/activity_splash_0", R.layout.activity_splash);
    layoutIdByTag.put("layout/dialog_add_stock_0", R.layout.dialog_add_stock);
    layoutIdByTag.put("layout/fragment_bank_details_0", R.layout.fragment_bank_details);
    layoutIdByTag.put("layout/fragment_confirm_bank_0", R.layout.fragment_confirm_bank);
    layoutIdByTag.put("layout/fragment_delivery_0", R.layout.fragment_delivery);
    layoutIdByTag.put("layout/fragment_delivery_detail_0", R.layout.fragment_delivery_detail);
    layoutIdByTag.put("layout/fragment_history_0", R.layout.fragment_history);
    layoutIdByTag.put("layout/fragment_history_table_0", R.layout.fragment_history_table);
    layoutIdByTag.put("layout/fragment_profile_0", R.layout.fragment_profile);
    layoutIdByTag.put("layout/fragment_scan_0", R.layout.fragment_scan);
    layoutIdByTag.put("layout/fragment_stock_0", R.layout.fragment_stock);
    layoutIdByTag.put("layout/fragment_unlink_user_0", R.layout.fragment_unlink_user);
    layoutIdByTag.put("layout/fragment_video_tutorial_0", R.layout.fragment_video_tutorial);
    layoutIdByTag.put("layout/layout_dialog_eligibility_0", R.layout.layout_dialog_eligibility);
    layoutIdByTag.put("layout/nav_header_main_0", R.layout.nav_header_main);
  }

  /**
   * Reverse lookup for when only the tag is known. A null or unlisted tag gives 0, and
   * layout/activity_login_0 gives R.layout.activity_login.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for an unlisted tag, which the next line turns into 0 rather than
    // unboxing it.
    Integer layoutId = layoutIdByTag.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * The app declares no binding variables, so 0, the id of "all", is the only one known.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}
