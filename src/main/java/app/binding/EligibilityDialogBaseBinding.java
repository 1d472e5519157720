/*
 * Base binding holding an included LayoutBinding, which a subclass may pass as null, and a content
 * RelativeLayout; passing 0 to ViewDataBinding means no observable fields are tracked.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import ui.LayoutBinding;

public  abstract class EligibilityDialogBaseBinding extends ViewDataBinding  {

    public final LayoutBinding includedLayout;
    public final RelativeLayout contentLayout;

    public EligibilityDialogBaseBinding(Object _bindingComponent, View _root, LayoutBinding includedLayout,
        RelativeLayout contentLayout) {
        super(_bindingComponent, _root, 0);
        this.includedLayout = includedLayout;
        this.contentLayout = contentLayout;
    }



}
