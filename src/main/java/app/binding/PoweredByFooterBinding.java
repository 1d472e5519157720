/*
 * Binds a footer layout whose slot 1 holds an included view with a version text. The public
 * constructor maps 4 slots. The private constructor builds the included LayoutBinding through the
 * static versionBinding before calling super, since Java allows no instance code ahead of super.
 * It then passes that binding and the root RelativeLayout to EligibilityDialogBaseBinding. After
 * tagging, the pending flag is set and a rebind is requested, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;
import ui.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class PoweredByFooterBinding extends EligibilityDialogBaseBinding  {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.powered_by, 1);
        viewIdMap.put(R.id.iv_cm_logo, 2);
        viewIdMap.put(R.id.labelUrdu, 3);
    }


    public PoweredByFooterBinding(DataBindingComponent bindingComponent, View view) {
        // 4 slots: the root at 0 and labelUrdu, the highest index, at 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    private PoweredByFooterBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, versionBinding(bindings), (RelativeLayout) bindings[0]);
        // Type checks of the mapped views
        ImageView ivCmLogo = (ImageView) bindings[2];
        CustomTextView labelUrdu = (CustomTextView) bindings[3];
        // contentLayout is the slot 0 root passed to the base above; its tag is cleared once
        // mapping is done.
        contentLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    /**
     * Returns null when no powered_by view was mapped into slot 1. Otherwise that view must be a
     * LinearLayout with an R.id.version child, or construction fails with a ClassCastException, or
     * with a NullPointerException that names the missing ID.
     */
    private static LayoutBinding versionBinding(Object[] bindings) {
        CustomTextView version;
        LayoutBinding versionBinding;

        if (bindings[1] != null) {
            final View  root = (View) bindings[1];
            version = (CustomTextView) ViewBindings.findChildViewById(root, R.id.version);

            if(version == null) {
                 throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(R.id.version)));
            }
            else {
                 versionBinding = new LayoutBinding((LinearLayout) root,  version, 10);
            }
        } else {
            versionBinding = null;
        }

        return  versionBinding;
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
