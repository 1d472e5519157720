/*
 * Binds an eligibility dialog layout with a RelativeLayout root, a header, status and message
 * texts, two text-view buttons and a status image. RootViewBinding needs only the root, so the
 * constructor calls super first and maps the 7 slots afterwards. The mapped views are cast only to
 * check their types and are not kept in fields. Construction ends by setting the pending flag and
 * requesting a rebind, and executeBindings answers by clearing the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public final class DialogEligibilityBinding extends RootViewBinding  {

    public static final SparseIntArray viewIdMap;
    /**
     * Starts with every bit set. The constructor replaces it with 0x1, and only executeBindings
     * brings it to 0.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.dialog_header_status, 1);
        viewIdMap.put(R.id.tv_eligibility_status, 2);
        viewIdMap.put(R.id.tv_eligibility_msg, 3);
        viewIdMap.put(R.id.btn_continue, 4);
        viewIdMap.put(R.id.btn_close, 5);
        viewIdMap.put(R.id.iv_status, 6);
    }


    public DialogEligibilityBinding(DataBindingComponent bindingComponent, View view) {
        // 7 slots: the root at 0 plus iv_status, the highest mapped index, at 6.
        super(bindingComponent, view);final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIdMap);
        // Type checks of the mapped views
        CustomTextView btnClose = (CustomTextView) bindings[5];
        CustomTextView btnContinue = (CustomTextView) bindings[4];
        CustomTextView dialogHeaderStatus = (CustomTextView) bindings[1];
        ImageView ivStatus = (ImageView) bindings[6];
        CustomTextView tvEligibilityMsg = (CustomTextView) bindings[3];
        CustomTextView tvEligibilityStatus = (CustomTextView) bindings[2];
        ((RelativeLayout) bindings[0]).setTag(null);
        // Links the view back to this binding under R.id.dataBinding.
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
            // True from construction or invalidateAll until executeBindings runs.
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
