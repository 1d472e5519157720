/*
 * Binds a layout of LinearLayouts, text views, a button and a RecyclerView, with no data
 * variables. The public constructor has the library collect views into a 14-slot array using
 * viewIndexMap. The private constructor then casts each slot, tags the root with this binding and
 * requests a first rebind. mDirtyFlags is the only shared state: construction and invalidateAll
 * set it, executeBindings clears it, and hasPendingBindings reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public final class HistoryFilterBinding extends HistoryBaseBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root, which has no
     * entry here, so the ids start at slot 1.
     */
    public static final SparseIntArray viewIndexMap;
    public long mDirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.ll_item_header, 1);
        viewIndexMap.put(R.id.ll_history_date, 2);
        viewIndexMap.put(R.id.tv_history_date_title, 3);
        viewIndexMap.put(R.id.tv_history_date, 4);
        viewIndexMap.put(R.id.ll_from_date, 5);
        viewIndexMap.put(R.id.tv_from, 6);
        viewIndexMap.put(R.id.tv_from_date, 7);
        viewIndexMap.put(R.id.ll_to_date, 8);
        viewIndexMap.put(R.id.tv_to, 9);
        viewIndexMap.put(R.id.tv_to_date, 10);
        viewIndexMap.put(R.id.btn_search, 11);
        viewIndexMap.put(R.id.rv_items_table, 12);
        viewIndexMap.put(R.id.tv_no_unsent_found, 13);
    }

    public HistoryFilterBinding(DataBindingComponent bindingComponent, View root) {
        // The 14 passed to mapBindings is the array size and must cover slots 0 to 13, the highest
        // index in viewIndexMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIndexMap));
    }

    // Views are looked up once; the base binding keeps none of them.
    private HistoryFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        Button btnSearch = (Button) bindings[11];
        LinearLayout llFromDate = (LinearLayout) bindings[5];
        LinearLayout llHistoryDate = (LinearLayout) bindings[2];
        // Slot 1 is only cast when mapBindings found that view in the tree.
        if (bindings[1] != null) {
            View headerRoot = (View) bindings[1];
            Objects.requireNonNull(headerRoot, "rootView");
            LinearLayout llItemHeader = (LinearLayout) headerRoot;
        }
        LinearLayout llToDate = (LinearLayout) bindings[8];
        RecyclerView rvItemsTable = (RecyclerView) bindings[12];
        CustomTextView tvFrom = (CustomTextView) bindings[6];
        CustomTextView tvFromDate = (CustomTextView) bindings[7];
        CustomTextView tvHistoryDate = (CustomTextView) bindings[4];
        CustomTextView tvHistoryDateTitle = (CustomTextView) bindings[3];
        CustomTextView tvNoUnsentFound = (CustomTextView) bindings[13];
        CustomTextView tvTo = (CustomTextView) bindings[9];
        CustomTextView tvToDate = (CustomTextView) bindings[10];
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Storing this binding under R.id.dataBinding on the root lets the library hand back this
        // same instance for that view later instead of making another.
        root.setTag(R.id.dataBinding, this);
        // Setting bit 0 marks the binding dirty, so the requestRebind below leads to
        // executeBindings, which clears the bit again.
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

    /**
     * Returns true from construction or invalidateAll until the next executeBindings clears the
     * flag.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the binding dirty again and schedules a rebind; with no variables, that rebind only
     * resets the flag.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
