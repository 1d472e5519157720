/*
 * Watches a RecyclerView's scroll position and sets the adapter's loading flag when the last
 * visible row comes within the adapter's threshold of the end. The flag is never cleared here, so
 * the check fires once until other code resets it.
 */
package app.beneficiary.ui;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.beneficiary.UnsentFragment;

public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final UnsentAdapter adapter;
    public final LinearLayoutManager layoutManager;

    public EndlessScrollListener(UnsentAdapter adapter, LinearLayoutManager layoutManager) {

        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // Start loading once the last visible item is within the threshold of the end
        if (!adapter.loading
                && totalItemCount <= (lastVisibleItem + adapter.threshold)) {
            adapter.loading = true;
            if (adapter.listener != null) {
                // Throws if the listener is not a ScreenListener, if its screen is not an
                // UnsentFragment, or if that screen is null.
                Objects.requireNonNull((UnsentFragment) ((ScreenListener) adapter.listener).screen);
                Log.e("currentPage", "0");
            }
        }
    }

}
