/*
 * Binds the change-password layout. A static table maps layout ids to slot numbers, the public
 * constructor has mapBindings fill an 11-slot array from the view tree, and the private
 * constructor casts chosen slots into the base class's fields. The dirtyFlags long, guarded by
 * synchronizing on the instance, records whether a rebind is pending. The constructor and
 * invalidateAll set it and call requestRebind, while executeBindings clears it without touching
 * any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.utilty.widget.CustomEditText;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

/**
 * Binding for the change-password layout. Slot 10 is btn_submit, slots 8 and 5 are the confirm and
 * new inputs, and slots 9 and 6 are their eye icons.
 */
public final class NewPasswordBinding extends PasswordFormBindingBase {

    /**
     * Keys are layout view ids and values are slot indices into the array mapBindings returns;
     * slot 0 has no entry in this table.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.rl_new_password_form, 2);
        sViewsWithIds.put(R.id.tvPassword, 3);
        sViewsWithIds.put(R.id.rl_new_password, 4);
        sViewsWithIds.put(R.id.et_new_password, 5);
        sViewsWithIds.put(R.id.iv_eye_new_password, 6);
        sViewsWithIds.put(R.id.tvConfirmPassword, 7);
        sViewsWithIds.put(R.id.et_confirm_password, 8);
        sViewsWithIds.put(R.id.iv_eye_confirm_password, 9);
        sViewsWithIds.put(R.id.btn_submit, 10);
    }

    /**
     * Replaced by 1 in the constructor body, since field initializers run after super() returns.
     */
    public long dirtyFlags = -1;

    public NewPasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 slots hold indices 0 to 10, and bindings[10] is the highest read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    // The layout's views are mapped once and then handed to the base class
    private NewPasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: confirm before new for both inputs and
        // icons.
        super(bindingComponent, root,
                (CustomTextView) bindings[10],
                (CustomEditText) bindings[8],
                (CustomEditText) bindings[5],
                bindings[1] != null ? HeaderToolbarBinding.bind((View) bindings[1]) : null,
                (ImageView) bindings[9],
                (ImageView) bindings[6],
                (LinearLayout) bindings[0]);

        // passwordForm is slot 0, cast to LinearLayout.
        this.passwordForm.setTag(null);
        // Stores this binding on the root under the dataBinding id, which is where the library
        // looks for a view's existing binding.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // One pending bit is set before requestRebind() is called.
            this.dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it now, so hasPendingBindings
        // reports true until it runs.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Resetting the flag is the whole job here: the layout has no expressions, so nothing is
        // written to any view.
        synchronized (this) {
            // Clears every pending bit.
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Unlike the field's -1 start, this sets only the single bit in use, which
            // hasPendingBindings reads as pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // No variables and no observed fields: nothing is set and no field change is handled.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that the variable id was not accepted, and this holds
        // for every id.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
