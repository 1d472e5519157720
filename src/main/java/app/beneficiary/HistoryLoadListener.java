package app.beneficiary;

import androidx.lifecycle.Observer;

import java.util.List;

import app.beneficiary.ui.HistoryAdapter;
import pk.valletia.gov.rashanbox.network.activityhistory.HistoryResponse;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ReceiverBeneficiary;

/**
 * Receives history responses for HistoryFragment2 and forwards paging requests to it.
 */
public final class HistoryLoadListener implements HistoryAdapter.PagingCallback, Observer {
    public final HistoryFragment2 fragment;

    public HistoryLoadListener(HistoryFragment2 historyFragment2) {
        this.fragment = historyFragment2;
    }

    @Override
    public final void onChanged(Object obj) {
        HistoryFragment2 historyFragment2 = this.fragment;
        HistoryResponse historyResponse = (HistoryResponse) obj;
        int datePickerRequest = HistoryFragment2.DATE_PICKER_REQUEST;
        // onLoadMore stops once currentPage equals this lastPage.
        historyFragment2.lastPage = historyResponse.geData().getLast_page();
        List<ReceiverBeneficiary> beneficiary = historyResponse.geData().getBeneficiary();
        // A non-empty page is appended, and clearing loading lets the adapter ask for the next
        // page.
        if (beneficiary.size() > 0) {
            HistoryAdapter historyAdapter = historyFragment2.historyAdapter;
            historyAdapter.beneficiaries.addAll(beneficiary);
            historyAdapter.notifyDataSetChanged();
            historyFragment2.historyAdapter.loading = false;
            historyFragment2.showEmptyState(false);
        } else if (historyFragment2.historyAdapter.getItemCount() == 0) {
            historyFragment2.currentPage = 0;
            historyFragment2.showEmptyState(true);
        }
    }

    @Override
    public final void onLoadMore() {
        this.fragment.onLoadMore();
    }
}
