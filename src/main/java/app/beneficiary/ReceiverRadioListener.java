/*
 * Copies the checked radio button's tag into DeliveryDetailFragment as the receiver, enables the
 * capture area, and shows etInput only for receivers other than Beneficiary.
 */
package app.beneficiary;

import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class ReceiverRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final DeliveryDetailFragment fragment;

    public ReceiverRadioListener(DeliveryDetailFragment deliveryDetailFragment) {
        this.fragment = deliveryDetailFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        this.fragment.receivedBy = ((RadioButton) this.fragment.binding.rgChoices.findViewById(i)).getTag().toString();
        this.fragment.binding.containerLayout.setEnabled(true);
        // 8 is View.GONE and 0 is View.VISIBLE.
        this.fragment.binding.etInput.setVisibility(this.fragment.receivedBy.equals("Beneficiary") ? 8 : 0);
    }
}
