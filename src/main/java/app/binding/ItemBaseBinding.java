/*
 * Base binding that takes only the root view; it passes 0 to ViewDataBinding, so no observable
 * fields are tracked.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public  abstract class ItemBaseBinding extends ViewDataBinding  {

    public ItemBaseBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }



}
