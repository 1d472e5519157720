/*
 * Gives an account screen's data binding a fixed set of view references: the submit button, the
 * district, tehsil and user-name labels, the change-password and info sections with their icons,
 * and the new and confirm password inputs with their eye icons. A subclass such as
 * ChangePasswordBinding looks each view up in the inflated layout and hands it to the constructor,
 * which stores every argument in its public final field once.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.rashanbox.utilty.widget.CustomEditText;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public abstract class AbstractAccountFormBinding extends ViewDataBinding {
    public final CustomTextView submitButton;
    public final CustomTextView districtView;
    public final CustomTextView tehsilView;
    public final CustomTextView userNameView;
    public final LinearLayout changePasswordLayout, infoLayout;
    public final ImageView profileInfoIcon, updatePasswordIcon;
    public final CustomEditText newPasswordInput, confirmPasswordInput;
    public final ImageView newEyeIcon, confirmEyeIcon;

    /**
     * Arguments come in a different order from the fields, so a caller must follow this parameter
     * list: submit button first, user name last.
     */
    public AbstractAccountFormBinding(Object bindingComponent, View root, CustomTextView submitButton,
                                      LinearLayout changePasswordLayout, CustomTextView districtView,
                                      CustomEditText confirmPasswordInput, CustomEditText newPasswordInput,
                                      LinearLayout infoLayout, ImageView confirmEyeIcon, ImageView newEyeIcon,
                                      ImageView profileInfoIcon, ImageView updatePasswordIcon,
                                      CustomTextView tehsilView, CustomTextView userNameView) {
        // Zero observed fields are registered, matching a binding that tracks no observable data.
        super(bindingComponent, root, 0);
        this.submitButton = submitButton;
        this.changePasswordLayout = changePasswordLayout;
        this.districtView = districtView;
        this.confirmPasswordInput = confirmPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.infoLayout = infoLayout;
        this.confirmEyeIcon = confirmEyeIcon;
        this.newEyeIcon = newEyeIcon;
        this.profileInfoIcon = profileInfoIcon;
        this.updatePasswordIcon = updatePasswordIcon;
        this.tehsilView = tehsilView;
        this.userNameView = userNameView;
    }
}
