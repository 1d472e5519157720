/*
 * Binds a list layout rooted in a RelativeLayout, with no data variables, and exposes the header,
 * the list and three text views through the ItemListBinding fields. The public constructor has the
 * library collect views into a 15-slot array using viewIndexMap. The private constructor hands
 * selected slots to the base constructor, tags the root with itself and requests a rebind.
 * mDirtyFlags is set by construction and invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.ItemHeaderBinding;
import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public final class UnsentHistoryBinding extends ItemListBinding {

    /**
     * Uses the same ids as HistoryFilterBinding shifted up by one slot, because slots 0 and 1 hold
     * the root RelativeLayout and an inner LinearLayout, neither of which has an entry here.
     */
    public static final SparseIntArray viewIndexMap;

    public long mDirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.ll_item_header, 2);
        viewIndexMap.put(R.id.ll_history_date, 3);
        viewIndexMap.put(R.id.tv_history_date_title, 4);
        viewIndexMap.put(R.id.tv_history_date, 5);
        viewIndexMap.put(R.id.ll_from_date, 6);
        viewIndexMap.put(R.id.tv_from, 7);
        viewIndexMap.put(R.id.tv_from_date, 8);
        viewIndexMap.put(R.id.ll_to_date, 9);
        viewIndexMap.put(R.id.tv_to, 10);
        viewIndexMap.put(R.id.tv_to_date, 11);
        viewIndexMap.put(R.id.btn_search, 12);
        viewIndexMap.put(R.id.rv_items_table, 13);
        viewIndexMap.put(R.id.tv_no_unsent_found, 14);
    }

    public UnsentHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // 15 covers slots 0 to 14, the highest index in viewIndexMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIndexMap));
    }

    // Views are looked up once and then handed to the base binding by index.
    private UnsentHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base fields are filled by slot. The header in slot 2 is wrapped by
        // ItemHeaderBinding.bind, or left null if absent. recyclerView gets slot 13, and the three
        // texts get slots 5, 14 and 11. For example, secondText is slot 14, which is mapped from
        // R.id.tv_no_unsent_found.
        super(bindingComponent, root
                , bindings[2] != null ? ItemHeaderBinding.bind((View) bindings[2]) : null,
                (RecyclerView) bindings[13],
                (CustomTextView) bindings[5],
                (CustomTextView) bindings[14],
                (CustomTextView) bindings[11]);
        Button btnSearch = (Button) bindings[12];
        LinearLayout llFromDate = (LinearLayout) bindings[6];
        LinearLayout llHistoryDate = (LinearLayout) bindings[3];
        LinearLayout llToDate = (LinearLayout) bindings[9];
        CustomTextView tvFrom = (CustomTextView) bindings[7];
        CustomTextView tvFromDate = (CustomTextView) bindings[8];
        CustomTextView tvHistoryDateTitle = (CustomTextView) bindings[4];
        CustomTextView tvTo = (CustomTextView) bindings[10];
        this.mDirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Tagging the root with this binding lets the library hand back this instance for that
        // view later.
        root.setTag(R.id.dataBinding, this);
        // Bit 0 marks the binding dirty, so the rebind reaches executeBindings.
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
     * True from construction or invalidateAll until executeBindings next clears the flag.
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
     * Marks the binding dirty again and schedules a rebind that only resets the flag.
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
