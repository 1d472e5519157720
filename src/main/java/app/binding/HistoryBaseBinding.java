/*
 * Base binding for history layouts: passes the component and root upward while observing no
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HistoryBaseBinding extends ViewDataBinding {
    public HistoryBaseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
