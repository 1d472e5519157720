/*
 * Binds the forgot-password layout's views with no data variables. The constructor maps the
 * inflated layout into six slots through VIEW_IDS, wraps the header slot in its own
 * HeaderToolbarBinding, and passes the submit button, CNIC input, header binding and root
 * LinearLayout up. It then tags the root with this binding, marks itself dirty and requests a
 * rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.utilty.widget.CustomEditText;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public final class ForgotPasswordBinding extends AbstractForgotPasswordBinding{

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.header, 1);
        VIEW_IDS.put(R.id.rl_forgot_password, 2);
        VIEW_IDS.put(R.id.tvTitle, 3);
        VIEW_IDS.put(R.id.et_cnic, 4);
        VIEW_IDS.put(R.id.btn_submit, 5);
    }

    public long dirtyFlags;

    public ForgotPasswordBinding(final DataBindingComponent bindingComponent, final View root) {
        // Six slots: five mapped ids plus the root at index 0; slots 2 and 3 are mapped but not
        // passed to any field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }
    private ForgotPasswordBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The header binding is built only when its view exists, otherwise null reaches
        // headerLayout; slot 0 is the root and becomes rootLayout.
        super(bindingComponent, root, (CustomTextView) bindings[5] /* btn_submit */,
                (CustomEditText) bindings[4] /* et_cnic */,
                bindings[1] != null ? HeaderToolbarBinding.bind((View) bindings[1]) : null /* header */,
                (LinearLayout) bindings[0]);
        this.dirtyFlags = -1L;
        // rootLayout is the same object as bindings[0], so this clears the root view's tag.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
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
