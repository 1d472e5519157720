/*
 * Maps a bank-account layout's views into a binding object and tracks whether a rebind is pending.
 * The public constructor lets ViewDataBinding.mapBindings fill a 19-slot array through viewIdMap.
 * The private constructor then passes the confirm button, four edit texts and the root layout to
 * AccountBaseBinding, and casts the other slots only to check their types. dirtyFlags is the only
 * shared state: construction and invalidateAll set it to 0x1 and request a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is non-zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.utilty.widget.CustomEditText;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public final class BankAccountsBinding extends AccountBaseBinding  {

    /**
     * Maps each layout view ID to its slot in the bindings array; slot 0 is the root, so the
     * mapped IDs use 1 through 18.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Bit 0x1 marks a pending rebind; the all-bits start value is replaced with 0x1 at the end of
     * construction.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rl_forgot_password, 1);
        viewIdMap.put(R.id.tvTitle, 2);
        viewIdMap.put(R.id.ll_accounts, 3);
        viewIdMap.put(R.id.cv_raast, 4);
        viewIdMap.put(R.id.cv_other_banks, 5);
        viewIdMap.put(R.id.llRaast, 6);
        viewIdMap.put(R.id.tvBankTitle, 7);
        viewIdMap.put(R.id.et_raast_title, 8);
        viewIdMap.put(R.id.tvBankName, 9);
        viewIdMap.put(R.id.et_raast_name, 10);
        viewIdMap.put(R.id.tvAccNumber, 11);
        viewIdMap.put(R.id.et_raast_id, 12);
        viewIdMap.put(R.id.llBankDetails, 13);
        viewIdMap.put(R.id.tvSelectBankTitle, 14);
        viewIdMap.put(R.id.spBanks, 15);
        viewIdMap.put(R.id.tvAccNumberTitle, 16);
        viewIdMap.put(R.id.et_acc_number, 17);
        viewIdMap.put(R.id.btn_confirm, 18);
    }


    public BankAccountsBinding(DataBindingComponent bindingComponent, View view) {
        // The slot count must be the highest index in viewIdMap plus one, 18 + 1 = 19, so every
        // mapped view gets a slot.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, null, viewIdMap));
    }

    private BankAccountsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Argument order must follow the base constructor: slot 18 (btn_confirm), then slots 17,
        // 12, 10 and 8 (edit texts), then slot 0 as the root; a view of another type throws
        // ClassCastException here.
        super(bindingComponent, view, (CustomTextView) bindings[18], (CustomEditText) bindings[17], (CustomEditText) bindings[12], (CustomEditText) bindings[10], (CustomEditText) bindings[8], (RelativeLayout) bindings[0]);
        // Type checks of the mapped views
        CardView cvOtherBanks = (CardView) bindings[5];
        CardView cvRaast = (CardView) bindings[4];
        LinearLayout llAccounts = (LinearLayout) bindings[3];
        LinearLayout llBankDetails = (LinearLayout) bindings[13];
        LinearLayout llRaast = (LinearLayout) bindings[6];
        LinearLayout rlForgotPassword = (LinearLayout) bindings[1];
        Spinner spBanks = (Spinner) bindings[15];
        CustomTextView tvAccNumber = (CustomTextView) bindings[11];
        CustomTextView tvAccNumberTitle = (CustomTextView) bindings[16];
        CustomTextView tvBankName = (CustomTextView) bindings[9];
        CustomTextView tvBankTitle = (CustomTextView) bindings[7];
        CustomTextView tvSelectBankTitle = (CustomTextView) bindings[14];
        CustomTextView tvTitle = (CustomTextView) bindings[2];
        // Clears the root's tag now that mapping is done.
        rootLayout.setTag(null);
        // Registers this instance on the view under R.id.dataBinding so the view can lead back to
        // its binding.
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Set before requestRebind so hasPendingBindings reports true until the scheduled
            // executeBindings runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only clears the pending flag.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty again, under the same lock as the reads in
            // hasPendingBindings and the write in executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // No variables and no observed fields: nothing is set and no field change is handled.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
