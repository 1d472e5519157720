/*
 * Binds the one-time-code screen: a header toolbar, title, PinView, timer, resend text and confirm
 * button inside a LinearLayout root. The views found by mapBindings are cast into OtpBindingBase
 * fields, with the header wrapped by HeaderToolbarBinding.bind. Rebind state is one dirty bit
 * under this object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.chaos.view.PinView;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public final class OtpBinding extends OtpBindingBase {

    /**
     * Slots 1 to 7 are found by id, and slot 0, the root LinearLayout, by its binding tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.rl_forgot_password, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.firstPinView, 4);
        sViewsWithIds.put(R.id.tvTimer, 5);
        sViewsWithIds.put(R.id.tvResend, 6);
        sViewsWithIds.put(R.id.btn_confirm, 7);
    }

    public long dirtyFlags = -1;

    public OtpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 8 fits the largest listed slot, 7 for the confirm button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // The layout's views are mapped once and then handed to the base class
    private OtpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches OtpBindingBase's constructor: confirm (7), pin (4), header (1), root
        // (0), resend (6), timer (5), title (3). A missing header view gives a null header binding
        // rather than a failure.
        super(bindingComponent, root,

                (CustomTextView) bindings[7],
                (PinView) bindings[4],
                bindings[1] != null ? HeaderToolbarBinding.bind((View) bindings[1]) : null,
                (LinearLayout) bindings[0],
                (CustomTextView) bindings[6],
                (CustomTextView) bindings[5],
                (CustomTextView) bindings[3]);

        // containerLayout is the root, so this clears the root's mapping tag.
        this.containerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // One pending bit is set before requestRebind() is called.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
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
