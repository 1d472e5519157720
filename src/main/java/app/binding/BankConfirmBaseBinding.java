/*
 * Base binding holding one LinearLayout, container, from a subclass; the 0 given to
 * ViewDataBinding means no observable fields are tracked.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public  abstract class BankConfirmBaseBinding extends ViewDataBinding  {

    public final LinearLayout container;

    public BankConfirmBaseBinding(Object _bindingComponent, View _root, LinearLayout container) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }



}
