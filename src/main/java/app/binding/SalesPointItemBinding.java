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

    /**
     * Four child slots plus the root at slot 0 give the count 5 used below.
     */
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
        // The root must be a RelativeLayout and the three labels TextViews. Any other class throws
        // ClassCastException when the item view is bound.
        super(bindingComponent, view);final Object[] bindings = ViewDataBinding.Y(bindingComponent, view, 5, viewIdMap);
        // Type checks of the mapped views
        ImageView ivLogo = (ImageView) bindings[1];
        TextView tvLocationName = (TextView) bindings[3];
        TextView tvName = (TextView) bindings[2];
        TextView tvSalesPointName = (TextView) bindings[4];
        ((RelativeLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        Z();
    }

    @Override
    public final void S() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean U() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

}
