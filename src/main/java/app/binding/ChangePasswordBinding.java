/*
 * Binds the change-password layout's views, with no data variables, to the fields of
 * AbstractAccountFormBinding. The constructor maps the inflated ScrollView-rooted layout into 19
 * slots through VIEW_IDS, casts the slots the superclass needs and passes them in its parameter
 * order, tags the root with this binding, then sets dirtyFlags and requests a rebind.
 * executeBindings, hasPendingBindings and invalidateAll share dirtyFlags under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.utilty.widget.CustomEditText;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public final class ChangePasswordBinding extends AbstractAccountFormBinding  {

    /**
     * Slots 1 to 18 follow layout ids; slots 1, 2, 10, 11, 14 and 18 are mapped but not handed to
     * any field, so giving one a field only means passing that slot up.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.ll_forgot_form, 1);
        VIEW_IDS.put(R.id.tvTimer, 2);
        VIEW_IDS.put(R.id.ivProfileInfo, 3);
        VIEW_IDS.put(R.id.infoLay, 4);
        VIEW_IDS.put(R.id.district, 5);
        VIEW_IDS.put(R.id.tehsil, 6);
        VIEW_IDS.put(R.id.userName, 7);
        VIEW_IDS.put(R.id.ivUpdatePassword, 8);
        VIEW_IDS.put(R.id.changesPassword, 9);
        VIEW_IDS.put(R.id.tvPassword, 10);
        VIEW_IDS.put(R.id.rl_new_password, 11);
        VIEW_IDS.put(R.id.et_new_password, 12);
        VIEW_IDS.put(R.id.iv_eye_new_password, 13);
        VIEW_IDS.put(R.id.tvConfirmPassword, 14);
        VIEW_IDS.put(R.id.et_confirm_password, 15);
        VIEW_IDS.put(R.id.iv_eye_confirm_password, 16);
        VIEW_IDS.put(R.id.btn_submit, 17);
        VIEW_IDS.put(R.id.ivProfile, 18);
    }

    public long dirtyFlags;

    public ChangePasswordBinding(final DataBindingComponent bindingComponent, final View root) {
        // Nineteen slots: 18 mapped ids plus the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, VIEW_IDS));
    }
    private ChangePasswordBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot numbers come from VIEW_IDS, e.g. R.id.btn_submit is 17, so bindings[17] becomes
        // submitButton; a view of the wrong type here throws ClassCastException when the binding
        // is built.
        super(bindingComponent, root, (CustomTextView) bindings[17] /* btn_submit */,
                (LinearLayout) bindings[9] /* changesPassword */,
                (CustomTextView) bindings[5] /* district */,
                (CustomEditText) bindings[15] /* et_confirm_password */,
                (CustomEditText) bindings[12] /* et_new_password */,
                (LinearLayout) bindings[4] /* infoLay */,
                (ImageView) bindings[16] /* iv_eye_confirm_password */,
                (ImageView) bindings[13] /* iv_eye_new_password */,
                (ImageView) bindings[3] /* ivProfileInfo */,
                (ImageView) bindings[8] /* ivUpdatePassword */,
                (CustomTextView) bindings[6] /* tehsil */,
                (CustomTextView) bindings[7] /* userName */);
        this.dirtyFlags = -1L;
        ((ScrollView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Leaves a pending pass so hasPendingBindings reports true until the executeBindings
            // scheduled by requestRebind clears it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Nothing to bind; reaching here just clears the pending state.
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
            // Marks the binding dirty again and schedules another pass.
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
