/*
 * Binds a bank-confirmation layout. mapBindings fills a 10-slot array through viewIdMap, slot 0
 * becomes the base class's container, and the other slots are cast to check their view types. The
 * view in slot 1, if present, is bound as a HeaderToolbarBinding, whose bind throws when any of
 * its six child views is missing. After tagging, the pending flag is set and a rebind is
 * requested; executeBindings only clears that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.utilty.widget.CustomEditText;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public final class BankConfirmBinding extends BankConfirmBaseBinding  {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.header, 1);
        viewIdMap.put(R.id.rl_confirm_bank, 2);
        viewIdMap.put(R.id.tvBankTitle, 3);
        viewIdMap.put(R.id.et_bank_title, 4);
        viewIdMap.put(R.id.tvBankName, 5);
        viewIdMap.put(R.id.et_bank_name, 6);
        viewIdMap.put(R.id.tvAccNumber, 7);
        viewIdMap.put(R.id.et_acc_number, 8);
        viewIdMap.put(R.id.btn_submit, 9);
    }


    public BankConfirmBinding(DataBindingComponent bindingComponent, View view) {
        // 10 slots cover indices 0 to 9, the highest being btn_submit at 9.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, viewIdMap));
    }

    private BankConfirmBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (LinearLayout) bindings[0]);
        // Type checks of the mapped views
        CustomTextView btnSubmit = (CustomTextView) bindings[9];
        CustomEditText etAccNumber = (CustomEditText) bindings[8];
        CustomEditText etBankName = (CustomEditText) bindings[6];
        CustomEditText etBankTitle = (CustomEditText) bindings[4];
        // Slot 1 is null when no view with R.id.header was found, so the header is bound only when
        // present; the returned binding is not kept.
        if (bindings[1] != null) {
            HeaderToolbarBinding.bind((View) bindings[1]);
        }
        RelativeLayout rlConfirmBank = (RelativeLayout) bindings[2];
        CustomTextView tvAccNumber = (CustomTextView) bindings[7];
        CustomTextView tvBankName = (CustomTextView) bindings[5];
        CustomTextView tvBankTitle = (CustomTextView) bindings[3];
        // container came from slot 0 in the constructor above; its tag is cleared once mapping is
        // done.
        container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Set before requestRebind so hasPendingBindings is true until executeBindings runs.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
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
