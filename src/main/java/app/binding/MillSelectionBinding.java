/*
 * Binds a mill-selection dialog layout: a header, a label, a spinner inside a RelativeLayout, a
 * status text, a number-of-bags edit text and a submit text view. RootViewBinding needs only the
 * root, so super runs first and mapBindings fills 8 slots afterwards. The casts check view types,
 * but the views are not stored. The pending flag is then set to 0x1 and a rebind is requested, and
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.utilty.widget.CustomEditText;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public final class MillSelectionBinding extends RootViewBinding  {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.dialog_header_status, 1);
        viewIdMap.put(R.id.tv_mill, 2);
        viewIdMap.put(R.id.rl_select_mill, 3);
        viewIdMap.put(R.id.sp_select_mill, 4);
        viewIdMap.put(R.id.tv_eligibility_status, 5);
        viewIdMap.put(R.id.et_number_bags, 6);
        viewIdMap.put(R.id.btn_submit, 7);
    }


    public MillSelectionBinding(DataBindingComponent bindingComponent, View view) {
        // 8 slots: the root at 0 and btn_submit, the highest mapped index, at 7.
        super(bindingComponent, view);final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIdMap);
        // Type checks of the mapped views
        CustomTextView btnSubmit = (CustomTextView) bindings[7];
        CustomTextView dialogHeaderStatus = (CustomTextView) bindings[1];
        CustomEditText etNumberBags = (CustomEditText) bindings[6];
        RelativeLayout rlSelectMill = (RelativeLayout) bindings[3];
        Spinner spSelectMill = (Spinner) bindings[4];
        CustomTextView tvEligibilityStatus = (CustomTextView) bindings[5];
        CustomTextView tvMill = (CustomTextView) bindings[2];
        ((RelativeLayout) bindings[0]).setTag(null);
        // Attaches this binding to the view so it can be retrieved from the view later.
        view.setTag(R.id.dataBinding, this);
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
            // The lock keeps this write consistent with executeBindings clearing the flag and
            // hasPendingBindings reading it.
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
