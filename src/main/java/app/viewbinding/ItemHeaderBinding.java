/*
 * Binds the list-header layout to its two required children, the sort icon and the total text, and
 * holds them with the root. bind looks the children up in order and stops at the first one that is
 * missing. The error names the resource that was missing. The root view must be a LinearLayout.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;
import androidx.viewbinding.ViewBindings;

/**
 * Plain holder for the list header included in the history and unlink-user layouts: the total
 * text and the sort icon.
 */
public final class ItemHeaderBinding {

    public final LinearLayout root;
    public final ImageView sortIcon;
    public final CustomTextView totalText;

    public ItemHeaderBinding(LinearLayout root, ImageView sortIcon, CustomTextView totalText) {
        this.root = root;
        this.sortIcon = sortIcon;
        this.totalText = totalText;
    }

    /**
     * Throws NullPointerException naming the first required child that is absent.
     */
    public static ItemHeaderBinding bind(View rootView) {
        // id always holds the ID being looked up, so the error below names the last child tried.
        // For example, if iv_sort is found but tv_total is not, the message names tv_total.
        int id = R.id.iv_sort;
        ImageView sortIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (sortIcon != null) {
            id = R.id.tv_total;
            CustomTextView totalText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (totalText != null) {
                // Both children were found; the cast throws ClassCastException if the root is not
                // a LinearLayout.
                return new ItemHeaderBinding((LinearLayout) rootView, sortIcon, totalText);
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID back into
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
