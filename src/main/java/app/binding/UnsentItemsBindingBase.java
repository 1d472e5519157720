/*
 * Holds the unsent-items screen's views as public final fields, assigned once in the constructor
 * in parameter order. The 0 passed to ViewDataBinding means no fields are observed.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.ItemHeaderBinding;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public abstract class UnsentItemsBindingBase extends ViewDataBinding {

    // views
    public final CustomTextView submitButton;
    public final CheckBox checkBox;
    /**
     * A nested binding for the header row, null when the layout had none.
     */
    public final ItemHeaderBinding itemHeader;
    public final RecyclerView itemsTable;
    public final CustomTextView noItemsText;
    /**
     * The parameter order must match the subclass's casts.
     */
    public UnsentItemsBindingBase(Object bindingComponent, View root, CustomTextView submitButton,
                                  CheckBox checkBox, ItemHeaderBinding itemHeader, RecyclerView itemsTable, CustomTextView noItemsText) {
        super(bindingComponent, root, 0);
        this.submitButton = submitButton;
        this.checkBox = checkBox;
        this.itemHeader = itemHeader;
        this.itemsTable = itemsTable;
        this.noItemsText = noItemsText;
    }
}
