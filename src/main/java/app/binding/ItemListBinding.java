/*
 * Abstract binding that holds a list layout's included header binding, its RecyclerView and three
 * text views as public final fields. The subclass constructor sets these fields once, and the
 * observed-field count is fixed at zero.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.ItemHeaderBinding;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public abstract class ItemListBinding extends ViewDataBinding {
    public final ItemHeaderBinding includedToolbar;
    public final RecyclerView recyclerView;
    public final CustomTextView firstText;
    public final CustomTextView secondText;
    public final CustomTextView thirdText;
    /**
     * includedToolbar is null when the subclass found no header view; no argument is checked here.
     */
    public ItemListBinding(Object bindingComponent, View root, ItemHeaderBinding includedToolbar, RecyclerView recyclerView, CustomTextView firstText, CustomTextView secondText, CustomTextView thirdText) {
        super(bindingComponent, root, 0);
        this.includedToolbar = includedToolbar;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
