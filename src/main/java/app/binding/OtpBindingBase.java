/*
 * Declares the OTP screen's views as public final fields, filled once by the subclass constructor
 * in the order its parameters are listed. Nothing is observed, so LOCAL_FIELD_COUNT and the count
 * passed to ViewDataBinding are both 0.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.chaos.view.PinView;

import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public abstract class OtpBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    // views
    public final CustomTextView confirmButton;
    public final PinView pinView;
    /**
     * Null when the layout had no header view to bind.
     */
    public final HeaderToolbarBinding headerBinding;
    public final LinearLayout containerLayout;
    public final CustomTextView resendText;
    public final CustomTextView timerText;
    public final CustomTextView titleText;

    static {
        // Equal to the 0 handed to super in the constructor.
        LOCAL_FIELD_COUNT = 0;
    }

    public OtpBindingBase(Object bindingComponent, View root, CustomTextView confirmButton,
                          PinView pinView, HeaderToolbarBinding headerBinding, LinearLayout containerLayout, CustomTextView resendText,
                          CustomTextView timerText, CustomTextView titleText) {
        // With zero observed fields, onFieldChange has nothing to report.
        super(bindingComponent, root, 0);
        this.confirmButton = confirmButton;
        this.pinView = pinView;
        this.headerBinding = headerBinding;
        this.containerLayout = containerLayout;
        this.resendText = resendText;
        this.timerText = timerText;
        this.titleText = titleText;
    }
}
