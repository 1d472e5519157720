/*
 * Drives paging of the delivery history list. After each scroll it compares the layout manager's
 * position with the adapter's threshold and asks the adapter's paging callback for more. The
 * adapter's loading flag guards against repeat requests.
 */
package app.beneficiary.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PaginationScrollListener extends RecyclerView.OnScrollListener {
    public final DeliveryHistoryAdapter adapter;
    public final LinearLayoutManager layoutManager;

    public PaginationScrollListener(DeliveryHistoryAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    // Requests the next page once the last visible item is within the threshold of the end.
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = this.layoutManager.getItemCount();
        int lastVisible = this.layoutManager.findLastVisibleItemPosition();
        // For example, 20 items, threshold 5 and last visible position 15 give 20 <= 20, so
        // loading starts. The flag is set even when no callback exists, and no further request is
        // made until loading is cleared.
        if (!this.adapter.loading && totalItemCount <= this.adapter.threshold + lastVisible) {
            this.adapter.loading = true;
            if (this.adapter.pagingCallback != null) {
                this.adapter.pagingCallback.onLoadMore();
            }
        }
    }
}
