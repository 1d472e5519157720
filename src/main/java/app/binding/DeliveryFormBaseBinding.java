/*
 * Holds the views of a delivery form for a subclass: a mark-delivered button, seven edit texts,
 * one RelativeLayout and one text view. Each is stored as a final field straight from the
 * constructor arguments. The 0 passed to ViewDataBinding means no observable fields are tracked.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.rashanbox.utilty.widget.CustomEditText;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public  abstract class DeliveryFormBaseBinding extends ViewDataBinding  {

    public final AppCompatButton btnMarkDelivered;
    public final CustomEditText etCnic;
    public final CustomEditText etContactNumber;
    public final CustomEditText etDateTime;
    public final CustomEditText etDeliveredBy;
    public final CustomEditText etDeliveredTo;
    public final CustomEditText etLocation;
    public final CustomEditText etNumberOfBags;
    public final RelativeLayout rlDeliveredBags;
    public final CustomTextView tvBagsWithRate;

    /**
     * DeliveryFormBinding relies on this parameter order when it passes mapped slots; swapping two
     * same-typed edit texts would compile yet bind the wrong views.
     */
    public DeliveryFormBaseBinding(Object _bindingComponent, View _root,
        AppCompatButton btnMarkDelivered, CustomEditText etCnic, CustomEditText etContactNumber,
        CustomEditText etDateTime, CustomEditText etDeliveredBy, CustomEditText etDeliveredTo,
        CustomEditText etLocation, CustomEditText etNumberOfBags, RelativeLayout rlDeliveredBags,
        Spinner spDeliveredBags, CustomTextView tvBagsWithRate) {
        super(_bindingComponent, _root, 0);
        this.btnMarkDelivered = btnMarkDelivered;
        this.etCnic = etCnic;
        this.etContactNumber = etContactNumber;
        this.etDateTime = etDateTime;
        this.etDeliveredBy = etDeliveredBy;
        this.etDeliveredTo = etDeliveredTo;
        this.etLocation = etLocation;
        this.etNumberOfBags = etNumberOfBags;
        this.rlDeliveredBags = rlDeliveredBags;
        this.tvBagsWithRate = tvBagsWithRate;
    }



}
