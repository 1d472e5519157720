/*
 * Holds the views of a form for a subclass: a container, nine label text views, one edit text, an
 * options group of a LinearLayout and three images, and a choices group of a LinearLayout, a radio
 * group and two radio buttons. The constructor only stores each argument in its final field. It
 * passes 0 to ViewDataBinding, so no observable fields are tracked.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.rashanbox.utilty.widget.CustomEditText;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public  abstract class RadioFormBaseBinding extends ViewDataBinding {

    /**
     * The fields hold whatever views the subclass passes; none is checked for null, so an absent
     * view stays null here.
     */
    public final LinearLayout containerLayout;
    public final CustomTextView tvLabelOne;
    public final CustomTextView tvLabelTwo;
    public final CustomTextView tvLabelThree;
    public final CustomTextView tvLabelFour;
    public final CustomTextView tvLabelFive;
    public final CustomTextView tvLabelSix;
    public final CustomTextView tvLabelSeven;
    public final CustomTextView tvLabelEight;
    public final CustomTextView tvLabelNine;
    public final CustomEditText etInput;

    /**
     * The options group: one LinearLayout and three ImageViews, taken by the constructor in this
     * same order.
     */
    public final LinearLayout llOptions;
    public final ImageView ivOptionOne;
    public final ImageView ivOptionTwo;
    public final ImageView ivOptionThree;

    /**
     * The choices group: rgChoices sits between the two radio buttons in both the field list and
     * the parameter list, so callers must pass it third of these four.
     */
    public final LinearLayout llChoices;
    public final RadioButton rbChoiceOne;
    public final RadioGroup rgChoices;
    public final RadioButton rbChoiceTwo;



    /**
     * Twenty views follow the component and root, and many share a type, so a swapped argument
     * compiles yet binds the wrong view.
     */
    public RadioFormBaseBinding(
            Object _bindingComponent,
            View _root,
            LinearLayout containerLayout,
            CustomTextView tvLabelOne,
            CustomTextView tvLabelTwo,
            CustomTextView tvLabelThree,
            CustomTextView tvLabelFour,
            CustomTextView tvLabelFive,
            CustomTextView tvLabelSix,
            CustomTextView tvLabelSeven,
            CustomTextView tvLabelEight,
            CustomTextView tvLabelNine,
            CustomEditText etInput,
            LinearLayout llOptions,
            ImageView ivOptionOne,
            ImageView ivOptionTwo,
            ImageView ivOptionThree,
            LinearLayout llChoices,
            RadioButton rbChoiceOne,
            RadioGroup rgChoices,
            RadioButton rbChoiceTwo
    ) {
        super(_bindingComponent, _root, 0);
        this.containerLayout = containerLayout;
        this.tvLabelOne = tvLabelOne;
        this.tvLabelTwo = tvLabelTwo;
        this.tvLabelThree = tvLabelThree;
        this.tvLabelFour = tvLabelFour;
        this.tvLabelFive = tvLabelFive;
        this.tvLabelSix = tvLabelSix;
        this.tvLabelSeven = tvLabelSeven;
        this.tvLabelEight = tvLabelEight;
        this.tvLabelNine = tvLabelNine;
        this.etInput = etInput;
        this.llOptions = llOptions;
        this.ivOptionOne = ivOptionOne;
        this.ivOptionTwo = ivOptionTwo;
        this.ivOptionThree = ivOptionThree;
        this.llChoices = llChoices;
        this.rbChoiceOne = rbChoiceOne;
        this.rgChoices = rgChoices;
        this.rbChoiceTwo = rbChoiceTwo;
    }



}
