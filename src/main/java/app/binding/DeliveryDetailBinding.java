/*
 * Finds the delivery detail layout's views once with ViewDataBinding.mapBindings, which places
 * each id from viewIndexMap into a 24-slot array, and passes nineteen of them to
 * RadioFormBaseBinding. The upload button, update-password image, forgot-form layout and timer are
 * cast into locals only. mDirtyFlags tracks a pending rebind under the instance lock: construction
 * and invalidateAll set it and call requestRebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.utilty.widget.CustomEditText;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

/**
 * Binding for the delivery detail layout. It binds no variables, so its only job is to hand the
 * layout's views to the base binding.
 */
public final class DeliveryDetailBinding extends RadioFormBaseBinding {
    /**
     * Maps each view id to its slot in the bindings array the constructor reads. Slot 0 is not
     * listed: the constructor treats it as the root LinearLayout.
     */
    public static final SparseIntArray viewIndexMap;

    /**
     * Bit 0x1 means a rebind is pending. The -1 given during construction is replaced by 1 before
     * the constructor returns.
     */
    public long mDirtyFlags;

    static {
        // Filled once when the class loads, before any constructor runs, so mapBindings always
        // sees the complete table.
        viewIndexMap = new SparseIntArray();
        // Each id appears once; SparseIntArray keeps one value per key, so repeating an id would
        // replace its earlier slot.
        viewIndexMap.put(R.id.ll_forgot_form, 1);
        viewIndexMap.put(R.id.tvTimer, 2);
        viewIndexMap.put(R.id.ivProfileInfo, 3);
        viewIndexMap.put(R.id.infoLay, 4);
        viewIndexMap.put(R.id.dbCNIC, 5);
        viewIndexMap.put(R.id.dbName, 6);
        viewIndexMap.put(R.id.dbTime, 7);
        viewIndexMap.put(R.id.dbDate, 8);
        viewIndexMap.put(R.id.ivUpdatePassword, 9);
        viewIndexMap.put(R.id.dtCNIC, 10);
        viewIndexMap.put(R.id.dtName, 11);
        viewIndexMap.put(R.id.dtDistrict, 12);
        viewIndexMap.put(R.id.dtTehsil, 13);
        viewIndexMap.put(R.id.ivPerson, 14);
        viewIndexMap.put(R.id.llImage, 15);
        viewIndexMap.put(R.id.rgGroup, 16);
        viewIndexMap.put(R.id.self, 17);
        viewIndexMap.put(R.id.other, 18);
        viewIndexMap.put(R.id.etOtherInfo, 19);
        viewIndexMap.put(R.id.btnImage, 20);
        viewIndexMap.put(R.id.ivImage, 21);
        viewIndexMap.put(R.id.btnUpload, 22);
        // btn_submit takes slot 23, the highest, which is why the public constructor asks for 24
        // slots.
        viewIndexMap.put(R.id.btn_submit, 23);
    }

    public DeliveryDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The constructor reads slots 0 through 23, so this count must stay one above the highest
        // index in viewIndexMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, viewIndexMap));
    }

    // Views are looked up once and then handed to the base binding by index.
    private DeliveryDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // slot 20 (btnImage) goes first. If a view's type changes in the layout, its cast throws
        // ClassCastException.
        super(bindingComponent, root,
                (LinearLayout) bindings[20],
                (CustomTextView) bindings[23],
                (CustomTextView) bindings[5],
                (CustomTextView) bindings[8],
                (CustomTextView) bindings[6],
                (CustomTextView) bindings[7],
                (CustomTextView) bindings[10],
                (CustomTextView) bindings[12],
                (CustomTextView) bindings[11],
                (CustomTextView) bindings[13],
                (CustomEditText) bindings[19],
                (LinearLayout) bindings[4],
                (ImageView) bindings[21],
                (ImageView) bindings[14],
                (ImageView) bindings[3],
                (LinearLayout) bindings[15],
                (RadioButton) bindings[18],
                (RadioGroup) bindings[16],
                (RadioButton) bindings[17]);
        // These four views reach no field, but the casts still run, so their types in the layout
        // must match too.
        CustomTextView btnUpload = (CustomTextView) bindings[22];
        ImageView ivUpdatePassword = (ImageView) bindings[9];
        LinearLayout llForgotForm = (LinearLayout) bindings[1];
        CustomTextView tvTimer = (CustomTextView) bindings[2];
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets the binding be found again from the view.
        root.setTag(R.id.dataBinding, this);
        // The flag is set under the same lock that executeBindings and hasPendingBindings use.
        // requestRebind then schedules executeBindings, which clears it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Nothing is bound to variables here; only the dirty flag is cleared.
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true from construction until executeBindings has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // With no variables, this only makes hasPendingBindings return true until the next
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // No variables and no observed fields: nothing is set and no field change is handled.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that no variable id is known, for every id.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }
}
