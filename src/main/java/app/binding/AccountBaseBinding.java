/*
 * Holds the bank details form's views as final fields, each set once by the constructor: the
 * account number, Raast id, bank name and account title inputs, a confirm control and the root
 * layout. Subclasses supply the views; nothing here reads or validates them.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.rashanbox.utilty.widget.CustomEditText;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

/**
 * Base for the bank details screen. etBankName and etAccountTitle are the Raast name and title
 * inputs.
 */
public abstract class AccountBaseBinding extends ViewDataBinding {

    // views
    public final CustomTextView btnConfirm;
    public final CustomEditText etAccNumber;
    public final CustomEditText etRaastId;
    public final CustomEditText etBankName;
    public final CustomEditText etAccountTitle;
    public final RelativeLayout rootLayout;

    public AccountBaseBinding(Object bindingComponent, View root, CustomTextView btnConfirm,
                              CustomEditText etAccNumber, CustomEditText etRaastId,
                              CustomEditText etBankName, CustomEditText etAccountTitle,
                              RelativeLayout rootLayout) {
        // Passes 0 to ViewDataBinding, so no observable fields are tracked.
        super(bindingComponent, root, 0);
        // The fields are public and final, so callers read them directly and they never change
        // after construction.
        this.btnConfirm = btnConfirm;
        this.etAccNumber = etAccNumber;
        this.etRaastId = etRaastId;
        this.etBankName = etBankName;
        this.etAccountTitle = etAccountTitle;
        this.rootLayout = rootLayout;
    }
}
