/*
 * Holds the stock screen's three stock action buttons, its three input fields and the row
 * containing the buttons, as final view references handed in by a subclass. The class does no
 * lookup or logic, so its only contract is that the constructor's argument order matches the
 * fields it fills.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.rashanbox.utilty.widget.CustomEditText;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

/**
 * Base for the stock screen. cnicManualInput is the row of stock buttons.
 */
public abstract class StockFormBindingBase extends ViewDataBinding {

    // views
    public final CustomTextView addStockButton;
    public final CustomTextView requestStockButton;
    public final CustomTextView returnStockButton;
    public final CustomEditText commissionInput;
    public final CustomEditText currentStockInput;
    public final CustomEditText stockSoldInput;
    public final LinearLayout cnicManualInput;

    /**
     * The seven views are assigned in parameter order after the super call; a null passed for any
     * view leaves that field null.
     */
    public StockFormBindingBase(Object bindingComponent, View root, CustomTextView addStockButton,
                                CustomTextView requestStockButton, CustomTextView returnStockButton,
                                CustomEditText commissionInput, CustomEditText currentStockInput,
                                CustomEditText stockSoldInput, LinearLayout cnicManualInput) {
        // Passes 0 to ViewDataBinding, so no observable fields are tracked.
        super(bindingComponent, root, 0);
        this.addStockButton = addStockButton;
        this.requestStockButton = requestStockButton;
        this.returnStockButton = returnStockButton;
        this.commissionInput = commissionInput;
        this.currentStockInput = currentStockInput;
        this.stockSoldInput = stockSoldInput;
        this.cnicManualInput = cnicManualInput;
    }
}
