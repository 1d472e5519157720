/*
 * Binds the agent scan layout's views without any data variables. Construction maps the inflated
 * layout into a 14-slot array using VIEW_IDS, passes the typed views to AbstractAgentScanBinding,
 * tags the root with this binding and marks itself dirty to request a rebind. The dirtyFlags field
 * is the only state; executeBindings clears it, hasPendingBindings reads it and invalidateAll sets
 * it again, each under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.utilty.widget.CustomEditText;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public final class AgentScanBinding extends AbstractAgentScanBinding {

    /**
     * Maps each layout id to its slot in the array mapBindings returns, e.g. R.id.et_cnic to slot
     * 12, which becomes cnicInput; slot 0 is left for the root view.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.ivAttachmentPic, 1);
        VIEW_IDS.put(R.id.tvAgentName, 2);
        VIEW_IDS.put(R.id.cnic, 3);
        VIEW_IDS.put(R.id.tehsil, 4);
        VIEW_IDS.put(R.id.tvBagCount, 5);
        VIEW_IDS.put(R.id.refresh, 6);
        VIEW_IDS.put(R.id.btnScan, 7);
        VIEW_IDS.put(R.id.rl_scan, 8);
        VIEW_IDS.put(R.id.manualInput, 9);
        VIEW_IDS.put(R.id.btnQrCodeScanFail, 10);
        VIEW_IDS.put(R.id.llManual, 11);
        VIEW_IDS.put(R.id.et_cnic, 12);
        VIEW_IDS.put(R.id.btn_check_eligibility, 13);
    }

    public long dirtyFlags;

    public AgentScanBinding(final DataBindingComponent bindingComponent, final View root) {
        // Fourteen slots: the 13 mapped views plus the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, VIEW_IDS));
    }
    private AgentScanBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (CustomTextView) bindings[13] /* btn_check_eligibility */,
                (CustomTextView) bindings[10] /* btnQrCodeScanFail */,
                (ImageView) bindings[7] /* btnScan */,
                (CustomTextView) bindings[3] /* cnic */,
                (CustomEditText) bindings[12] /* et_cnic */,
                (ImageView) bindings[1] /* ivAttachmentPic */,
                (LinearLayout) bindings[11] /* llManual */,
                (LinearLayout) bindings[9] /* manualInput */,
                (ImageView) bindings[6] /* refresh */,
                (RelativeLayout) bindings[8] /* rl_scan */,
                (CustomTextView) bindings[4] /* tehsil */,
                (CustomTextView) bindings[2] /* tvAgentName */,
                (CustomTextView) bindings[5] /* tvBagCount */);
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        // Lets the root view lead back to this binding object.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until the scheduled executeBindings
            // resets it.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void bindViews() {
    }

    @Override
    public final void executeBindings() {
        // Only clears the flags; no view values are written.
        synchronized (this) { this.dirtyFlags = 0; }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings has run.
        synchronized (this) { return this.dirtyFlags != 0; }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks everything dirty again and schedules another pass.
            dirtyFlags = 2L;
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
