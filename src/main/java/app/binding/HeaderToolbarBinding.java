/*
 * Binds a header toolbar view without data binding: bind looks up six required child views by ID
 * and returns them in a plain holder. The lookups run in a fixed order inside a labeled block, and
 * the first one that finds nothing leaves the block. Only that first missing view is reported.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;
import androidx.viewbinding.ViewBindings;

public final class HeaderToolbarBinding {

    public final ImageView btnRefresh;
    public final ImageView ivBack;
    public final ImageView ivMenu;
    public final LinearLayout ivSync;
    public final CustomTextView tvCount;
    public final CustomTextView tvHeader;

    public HeaderToolbarBinding(ImageView btnRefresh, ImageView ivBack,
        ImageView ivMenu, LinearLayout ivSync,
        CustomTextView tvCount, CustomTextView tvHeader) {
        this.btnRefresh = btnRefresh;
        this.ivBack = ivBack;
        this.ivMenu = ivMenu;
        this.ivSync = ivSync;
        this.tvCount = tvCount;
        this.tvHeader = tvHeader;
    }


    public static HeaderToolbarBinding bind(View rootView) {
        int id;
        // id is updated before each lookup, so after a break it still holds the ID that was not
        // found, and the error message names it.
        missingId: {
            id = R.id.btnRefresh;
            // findChildViewById skips rootView itself and searches only the views below it.
            ImageView btnRefresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_menu;
            ImageView ivMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMenu == null) {
                break missingId;
            }

            id = R.id.iv_sync;
            LinearLayout ivSync = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (ivSync == null) {
                break missingId;
            }

            id = R.id.tvCount;
            CustomTextView tvCount = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_header;
            CustomTextView tvHeader = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a LinearLayout, even when all six
            // children were found.
            LinearLayout rootView2 = (LinearLayout) rootView;

            return new HeaderToolbarBinding(btnRefresh,  ivBack,  ivMenu,
                    ivSync,  tvCount,  tvHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child stops binding with a NullPointerException whose message carries the full
        // resource name of its ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }



}
