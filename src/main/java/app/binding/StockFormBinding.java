/*
 * Binds the stock form: current stock, stock sold and commission inputs, plus request, add and
 * return stock buttons in a button row. mapBindings fills a 13-slot array, and seven of those
 * slots become StockFormBindingBase fields. The RelativeLayout at slot 0 only has its tag cleared.
 * One dirty bit under this object's lock records a pending rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.utilty.widget.CustomEditText;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public final class StockFormBinding extends StockFormBindingBase {

    /**
     * Twelve ids map to slots 1 to 12, and slot 0, the root, comes from its binding tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_banks_form, 1);
        sViewsWithIds.put(R.id.rl_forgot_password, 2);
        sViewsWithIds.put(R.id.tvRaastTitle, 3);
        sViewsWithIds.put(R.id.et_current_stock, 4);
        sViewsWithIds.put(R.id.tvMobileNumberTitle, 5);
        sViewsWithIds.put(R.id.et_stock_sold, 6);
        sViewsWithIds.put(R.id.tvCommissionTitle, 7);
        sViewsWithIds.put(R.id.et_commission, 8);
        sViewsWithIds.put(R.id.llStockBtn, 9);
        sViewsWithIds.put(R.id.btn_request_stock, 10);
        sViewsWithIds.put(R.id.btn_add_stock, 11);
        sViewsWithIds.put(R.id.btn_return_stock, 12);
    }

    public long dirtyFlags = -1;

    public StockFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 slots span 0 to 12, the return-stock button being the largest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    // The layout's views are mapped once and then handed to the base class
    private StockFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Buttons come first (add 11, request 10, return 12), then inputs (commission 8, current
        // stock 4, stock sold 6), then the button row at 9. Swapping two arguments of the same
        // type would still compile but would bind the wrong view.
        super(bindingComponent, root,
                (CustomTextView) bindings[11],
                (CustomTextView) bindings[10],
                (CustomTextView) bindings[12],
                (CustomEditText) bindings[8],
                (CustomEditText) bindings[4],
                (CustomEditText) bindings[6],
                (LinearLayout) bindings[9]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Enables DataBindingUtil.getBinding(root) for this layout.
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
        // Stays true until executeBindings clears the bit.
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
