/*
 * Declares the views of a password form as public final fields: two password inputs each with an
 * eye icon, a submit button, a header toolbar binding and the form layout. A subclass supplies
 * them once through the constructor, whose parameter order must match its casts. No fields are
 * observed, so the ViewDataBinding field count is 0.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.rashanbox.utilty.widget.CustomEditText;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public abstract class PasswordFormBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    // views
    public final CustomTextView submitButton;
    public final CustomEditText confirmPasswordInput;
    public final CustomEditText newPasswordInput;
    /**
     * A binding for an included header, not a View.
     */
    public final HeaderToolbarBinding headerBinding;
    public final ImageView confirmEyeIcon;
    public final ImageView newEyeIcon;
    public final LinearLayout passwordForm;

    static {
        // Matches the 0 given to ViewDataBinding below.
        LOCAL_FIELD_COUNT = 0;
    }

    public PasswordFormBindingBase(Object bindingComponent, View root, CustomTextView submitButton,
                                   CustomEditText confirmPasswordInput, CustomEditText newPasswordInput, HeaderToolbarBinding headerBinding,
                                   ImageView confirmEyeIcon, ImageView newEyeIcon, LinearLayout passwordForm) {
        super(bindingComponent, root, 0);
        this.submitButton = submitButton;
        this.confirmPasswordInput = confirmPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.headerBinding = headerBinding;
        this.confirmEyeIcon = confirmEyeIcon;
        this.newEyeIcon = newEyeIcon;
        this.passwordForm = passwordForm;
    }
}
