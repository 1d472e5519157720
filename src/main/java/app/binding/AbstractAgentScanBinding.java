/*
 * Declares the views of an agent scanning screen as public final fields: the scan, scan-fail,
 * refresh and check-eligibility controls, the CNIC label and input, the attachment picture, the
 * manual and scan sections, and the tehsil, agent name and bag count labels. AgentScanBinding
 * resolves them from the inflated layout and passes them up once through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.rashanbox.utilty.widget.CustomEditText;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public abstract class AbstractAgentScanBinding extends ViewDataBinding {

    public final CustomTextView checkEligibilityButton;
    public final CustomTextView scanFailButton;
    public final ImageView scanButton;
    public final CustomTextView cnicView;
    public final CustomEditText cnicInput;
    public final ImageView attachmentPicView;
    public final LinearLayout manualLayout, manualInputLayout;
    public final ImageView refreshButton;
    public final RelativeLayout scanLayout;
    public final CustomTextView tehsilView, agentNameView, bagCountView;

    /**
     * Parameter order is the contract with AgentScanBinding, which passes the view from each
     * binding slot in exactly this order; swapping two arguments of the same type would still
     * compile but wire the wrong view.
     */
    public AbstractAgentScanBinding(Object bindingComponent, View root, CustomTextView checkEligibilityButton,
                                    CustomTextView scanFailButton, ImageView scanButton, CustomTextView cnicView,
                                    CustomEditText cnicInput, ImageView attachmentPicView, LinearLayout manualLayout,
                                    LinearLayout manualInputLayout, ImageView refreshButton, RelativeLayout scanLayout,
                                    CustomTextView tehsilView, CustomTextView agentNameView, CustomTextView bagCountView) {
        super(bindingComponent, root, 0);
        this.checkEligibilityButton = checkEligibilityButton;
        this.scanFailButton = scanFailButton;
        this.scanButton = scanButton;
        this.cnicView = cnicView;
        this.cnicInput = cnicInput;
        this.attachmentPicView = attachmentPicView;
        this.manualLayout = manualLayout;
        this.manualInputLayout = manualInputLayout;
        this.refreshButton = refreshButton;
        this.scanLayout = scanLayout;
        this.tehsilView = tehsilView;
        this.agentNameView = agentNameView;
        this.bagCountView = bagCountView;
    }

    /**
     * Subclasses put view setup here; AgentScanBinding's version has an empty body.
     */
    public abstract void bindViews();
}
