/*
 * Feeds paged history responses into DeliveryHistoryFragment's adapter and passes the adapter's
 * load-more requests back to the fragment. onChanged updates lastPage, appends rows and toggles
 * the empty state.
 */
package app.beneficiary;

import androidx.lifecycle.Observer;

import java.util.List;

import app.beneficiary.ui.DeliveryHistoryAdapter;
import pk.valletia.gov.rashanbox.network.activityhistory.HistoryResponse;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ReceiverBeneficiary;

/**
 * Receives history responses for DeliveryHistoryFragment and forwards paging requests to it.
 */
public final class HistoryLoadListener implements DeliveryHistoryAdapter.PagingCallback, Observer {
    public final DeliveryHistoryFragment fragment;

    public HistoryLoadListener(DeliveryHistoryFragment deliveryHistoryFragment) {
        this.fragment = deliveryHistoryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DeliveryHistoryFragment deliveryHistoryFragment = this.fragment;
        HistoryResponse historyResponse = (HistoryResponse) obj;
        deliveryHistoryFragment.lastPage = historyResponse.geData().getLast_page();
        List<ReceiverBeneficiary> beneficiary = historyResponse.geData().getBeneficiary();
        // A non-empty page is appended to the existing list and clears the adapter's loading flag.
        // An empty page shows the empty state and resets currentPage to 0 only when the adapter
        // holds no rows. An empty page after earlier rows changes nothing besides lastPage.
        if (beneficiary.size() > 0) {
            DeliveryHistoryAdapter historyAdapter = deliveryHistoryFragment.historyAdapter;
            historyAdapter.beneficiaries.addAll(beneficiary);
            historyAdapter.notifyDataSetChanged();
            deliveryHistoryFragment.historyAdapter.loading = false;
            deliveryHistoryFragment.showEmptyState(false);
        } else if (deliveryHistoryFragment.historyAdapter.getItemCount() == 0) {
            deliveryHistoryFragment.currentPage = 0;
            deliveryHistoryFragment.showEmptyState(true);
        }
    }

    @Override
    public final void onLoadMore() {
        this.fragment.onLoadMore();
    }
}
