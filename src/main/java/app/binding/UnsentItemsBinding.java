/*
 * Binds the unsent-items screen: a select checkbox, an item header, a RecyclerView table, a
 * no-items message and a submit button. The private constructor casts the mapBindings results into
 * UnsentItemsBindingBase fields, building the header through ItemHeaderBinding.bind. A single
 * dirty bit, guarded by this object's lock, is set on construction and by invalidateAll and
 * cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.ItemHeaderBinding;
import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public final class UnsentItemsBinding extends UnsentItemsBindingBase {

    /**
     * Slots 0 and 1, the RelativeLayout root and a LinearLayout, have no id entry and are located
     * by binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_item_header, 2);
        sViewsWithIds.put(R.id.checkbox, 3);
        sViewsWithIds.put(R.id.rv_items_table, 4);
        sViewsWithIds.put(R.id.tv_no_unsent_found, 5);
        sViewsWithIds.put(R.id.btn_submit, 6);
    }

    public long dirtyFlags = -1;

    public UnsentItemsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots, 0 to 6, fit the submit button at slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // The layout's views are mapped once and then handed to the base class
    private UnsentItemsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the included header view; when it is absent, the itemHeader field is null.
        super(bindingComponent, root,

                (CustomTextView) bindings[6],
                (CheckBox) bindings[3],
                bindings[2] != null ? ItemHeaderBinding.bind((View) bindings[2]) : null,
                (RecyclerView) bindings[4],
                (CustomTextView) bindings[5]);

        ((RelativeLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Makes this binding retrievable from the root view.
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
        // Schedules executeBindings, which only resets the bit.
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
