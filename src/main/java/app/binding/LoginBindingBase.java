/*
 * Holds the login layout's views as final fields for a subclass that builds the binding. The
 * constructor only stores what it is given, so each field is whatever view the caller found, and
 * nothing here wires listeners or reads input.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.rashanbox.utilty.widget.CustomEditText;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

/**
 * Base for the login screen: the sign-in form inside its ScrollView root.
 */
public abstract class LoginBindingBase extends ViewDataBinding {

    // views
    public final CustomTextView btnSignIn;
    public final CustomEditText etPassword;
    public final CustomEditText etUsername;
    public final ImageView ivEye;
    public final ScrollView scrollView;
    public final CustomTextView tvForgotPassword;

    /**
     * Each view is assigned exactly once, after the super call, and the fields are final, so a
     * subclass cannot swap them later.
     */
    public LoginBindingBase(Object bindingComponent, View root, CustomTextView btnSignIn,
                            CustomEditText etPassword, CustomEditText etUsername, ImageView ivEye,
                            ScrollView scrollView, CustomTextView tvForgotPassword) {
        // Passes 0 to ViewDataBinding, so no observable fields are tracked.
        super(bindingComponent, root, 0);
        this.btnSignIn = btnSignIn;
        this.etPassword = etPassword;
        this.etUsername = etUsername;
        this.ivEye = ivEye;
        this.scrollView = scrollView;
        this.tvForgotPassword = tvForgotPassword;
    }
}
