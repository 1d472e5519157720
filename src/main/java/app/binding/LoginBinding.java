/*
 * Gives the login screen typed access to its scroll view, username and password inputs, eye icon,
 * forgot-password text and sign-in button. The public constructor runs mapBindings once, and the
 * private one casts each array slot into the base class fields. One dirty bit marks a pending
 * rebind and is read and written under this object's lock. The constructor and invalidateAll set
 * it, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.utilty.widget.CustomEditText;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public final class LoginBinding extends LoginBindingBase {

    /**
     * Maps each view id to its slot for mapBindings. Slot 0 has no id entry and is found through
     * the layout's binding tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_login, 1);
        sViewsWithIds.put(R.id.ll_login, 2);
        sViewsWithIds.put(R.id.et_username, 3);
        sViewsWithIds.put(R.id.et_password, 4);
        sViewsWithIds.put(R.id.iv_eye, 5);
        sViewsWithIds.put(R.id.tvForgotPassword, 6);
        sViewsWithIds.put(R.id.btn_sign_in, 7);
    }

    public long dirtyFlags = -1;

    public LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 8 covers slots 0 to 7, and 7, the sign-in button, is the largest slot listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // The layout's views are mapped once and then handed to the base class
    private LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, so slot 7 goes first and root
        // slot 0 fifth. A view of another type fails here with ClassCastException.
        super(bindingComponent, root,
                (CustomTextView) bindings[7],
                (CustomEditText) bindings[4],
                (CustomEditText) bindings[3],
                (ImageView) bindings[5],
                (ScrollView) bindings[0],
                (CustomTextView) bindings[6]);
        this.scrollView.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this object.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // One pending bit is set before requestRebind() is called.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Clears every pending bit under the same lock hasPendingBindings() reads with.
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
