/*
 * Binds the delivery form layout, whose root is a ScrollView. The public constructor maps views
 * into a 12-slot array through viewIdMap. The private constructor hands slots 1 to 11 to
 * DeliveryFormBaseBinding in that class's parameter order, not in slot order. Construction ends by
 * tagging the view, setting the pending flag and requesting a rebind; executeBindings only clears
 * the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.utilty.widget.CustomEditText;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public final class DeliveryFormBinding extends DeliveryFormBaseBinding  {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.et_delivered_by, 1);
        viewIdMap.put(R.id.et_location, 2);
        viewIdMap.put(R.id.et_date_time, 3);
        viewIdMap.put(R.id.et_delivered_to, 4);
        viewIdMap.put(R.id.et_cnic, 5);
        viewIdMap.put(R.id.et_contact_number, 6);
        viewIdMap.put(R.id.tv_bags_with_rate, 7);
        viewIdMap.put(R.id.et_number_of_bags, 8);
        viewIdMap.put(R.id.rl_delivered_bags, 9);
        viewIdMap.put(R.id.sp_delivered_bags, 10);
        viewIdMap.put(R.id.btn_mark_delivered, 11);
    }


    public DeliveryFormBinding(DataBindingComponent bindingComponent, View view) {
        // 12 slots: the root at 0 plus btn_mark_delivered at the highest index, 11.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, viewIdMap));
    }

    private DeliveryFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Argument order differs from slot order: slot 11 (the button) goes first and slot 1
        // (et_delivered_by) fifth. Each cast throws ClassCastException if the view has another
        // type.
        super(bindingComponent, view, (AppCompatButton) bindings[11], (CustomEditText) bindings[5], (CustomEditText) bindings[6], (CustomEditText) bindings[3], (CustomEditText) bindings[1], (CustomEditText) bindings[4], (CustomEditText) bindings[2], (CustomEditText) bindings[8], (RelativeLayout) bindings[9], (Spinner) bindings[10], (CustomTextView) bindings[7]);
        ((ScrollView) bindings[0]).setTag(null);
        // Stores this binding on the view under R.id.dataBinding, after the ScrollView root's tag
        // was cleared above.
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings; hasPendingBindings stays true until it runs.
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
