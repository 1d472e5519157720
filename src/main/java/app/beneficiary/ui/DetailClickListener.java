/*
 * Turns a delivery history row click into navigation. The owning DeliveryHistoryFragment is
 * reached through the adapter's listener, the row is packed into a Bundle, and the bundle goes to
 * FragmentNavigator.showHistoryDetail.
 */
package app.beneficiary.ui;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ReceiverBeneficiary;

import app.beneficiary.DeliveryHistoryFragment;

import app.utils.FragmentNavigator;

public final class DetailClickListener implements View.OnClickListener {
    public final DeliveryHistoryAdapter adapter;
    public final ReceiverBeneficiary beneficiary;

    public DetailClickListener(DeliveryHistoryAdapter adapter, ReceiverBeneficiary historyItem, int position) {
        this.adapter = adapter;
        this.beneficiary = historyItem;
    }

    // Opens the delivery detail screen for the clicked history entry.
    @Override
    public final void onClick(View view) {
        // The adapter's listener must be a ScreenListener whose screen is a
        // DeliveryHistoryFragment; any other listener makes these casts throw.
        DeliveryHistoryFragment deliveryHistoryFragment = (DeliveryHistoryFragment) ((ScreenListener) this.adapter.listener).screen;
        Objects.requireNonNull(deliveryHistoryFragment);
        Bundle bundle = new Bundle();
        // The detail screen receives the beneficiary under "data" and the origin tag under "from".
        // Its title and button text arrive as strings, with the button label taken from the ok
        // string resource.
        bundle.putSerializable("data", this.beneficiary);
        bundle.putSerializable("from", "tag_fragment_history");
        bundle.putString("title", "Delivery Detail");
        bundle.putString("btnText", deliveryHistoryFragment.requireContext().getString(R.string.ok));
        FragmentNavigator.showHistoryDetail(deliveryHistoryFragment.getActivity(), bundle);
    }
}
