/*
 * Binds a sales point item layout: a RelativeLayout root with a logo image and three text views.
 * The constructor passes the root to ItemBaseBinding, then maps 5 slots through viewIdMap and
 * casts them to check their types without storing them. Construction sets the pending flag and
 * requests a rebind; executeBindings clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.ramzanatasubsidy.R;

public final class SalesPointItemBinding extends ItemBaseBinding  {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iv_logo, 1);
        viewIdMap.put(R.id.tv_name, 2);
        viewIdMap.put(R.id.tv_location_name, 3);
        viewIdMap.put(R.id.tv_sales_point_name, 4);
    }


    public SalesPointItemBinding(DataBindingComponent bindingComponent, View view) {
        // 5 slots: the root at 0 and tv_sales_point_name, the highest mapped index, at 4.
        super(bindingComponent, view);final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdMap);
        // Type checks of the mapped views
        ImageView ivLogo = (ImageView) bindings[1];
        TextView tvLocationName = (TextView) bindings[3];
        TextView tvName = (TextView) bindings[2];
        TextView tvSalesPointName = (TextView) bindings[4];
        ((RelativeLayout) bindings[0]).setTag(null);
        // The root's tag was cleared on the line above; this tag lets the view lead back to the
        // binding.
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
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
            // Sets the pending bit again so the next scheduled executeBindings runs and clears it.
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
