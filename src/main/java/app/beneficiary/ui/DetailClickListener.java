package app.beneficiary.ui;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ReceiverBeneficiary;

import app.beneficiary.HistoryFragment2;

import app.ui2.FragmentNavigator;

public final class DetailClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final ReceiverBeneficiary beneficiary;

    public DetailClickListener(HistoryAdapter adapter, ReceiverBeneficiary historyItem, int position) {
        this.adapter = adapter;
        this.beneficiary = historyItem;
    }

    // Opens the delivery detail screen for the clicked history entry.
    @Override
    public final void onClick(View view) {
        HistoryAdapter historyAdapter = this.adapter;
        ReceiverBeneficiary item = this.beneficiary;
        HistoryFragment2 historyFragment2 = (HistoryFragment2) ((com.example.easywaylocation.b_2) historyAdapter.listener).n;
        int i = HistoryFragment2.DATE_PICKER_REQUEST;
        Objects.requireNonNull(historyFragment2);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", item);
        bundle.putSerializable("from", "tag_fragment_history");
        bundle.putString("title", "Delivery Detail");
        bundle.putString("btnText", historyFragment2.requireContext().getString(R.string.ok));
        FragmentNavigator.showHistoryDetail(historyFragment2.getActivity(), bundle);
    }
}
