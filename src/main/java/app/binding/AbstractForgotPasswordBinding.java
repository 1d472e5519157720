/*
 * Holds the views of the forgot-password screen: the submit button, the CNIC input, the root
 * LinearLayout and the binding of the included header toolbar, each set once by the constructor
 * from values ForgotPasswordBinding supplies.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.rashanbox.utilty.widget.CustomEditText;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public abstract class AbstractForgotPasswordBinding extends ViewDataBinding{

    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    public final CustomTextView submitButton;

    /**
     * May be null: ForgotPasswordBinding passes null when its header slot holds no view.
     */
    public final HeaderToolbarBinding headerLayout;

    public final LinearLayout rootLayout;

    public final CustomEditText cnicInput;

    public AbstractForgotPasswordBinding(Object _bindingComponent, View _root, CustomTextView submitButton,
                                            CustomEditText cnicInput, HeaderToolbarBinding headerLayout,
                                            LinearLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.submitButton = submitButton;
        this.cnicInput = cnicInput;
        this.headerLayout = headerLayout;
        this.rootLayout = rootLayout;
    }
}
