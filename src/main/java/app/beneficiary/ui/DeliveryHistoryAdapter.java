/*
 * Binds ReceiverBeneficiary rows into the history item layout. On the first bind under a
 * LinearLayoutManager it attaches one PaginationScrollListener, which receives this adapter and so
 * can reach its public loading and threshold fields. The location button and the row view of each
 * row get their own listener objects built with that row's item. The list is held by reference, so
 * new pages appear only after the adapter is notified.
 */
package app.beneficiary.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ReceiverBeneficiary;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public class DeliveryHistoryAdapter extends RecyclerView.Adapter<DeliveryHistoryAdapter.HistoryViewHolder> {
    public List<ReceiverBeneficiary> beneficiaries;
    public Context context;
    /**
     * DeliveryHistoryFragment also clears this when the next page cannot be fetched offline.
     */
    public boolean loading = false;
    public ItemActionListener listener;
    public PagingCallback pagingCallback;
    public RecyclerView recyclerView;
    public int threshold = 2;
    /**
     * Stays true once set, so at most one scroll listener is added, even if the layout manager
     * changes later.
     */
    public boolean scrollListening = false;

    /**
     * Has no methods; ScreenListener is the object passed for it.
     */
    public interface ItemActionListener {
    }

    /**
     * DeliveryHistoryFragment implements this but passes a HistoryLoadListener as the adapter's
     * callback.
     */
    public interface PagingCallback {
        void onLoadMore();
    }

    /**
     * The list is stored as given, not copied.
     */
    public DeliveryHistoryAdapter(Context context, List<ReceiverBeneficiary> beneficiaries, RecyclerView recyclerView, PagingCallback pagingCallback, ItemActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.beneficiaries = beneficiaries;
        this.pagingCallback = pagingCallback;
        this.recyclerView = recyclerView;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.rv_history_items, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        ReceiverBeneficiary historyItem = this.beneficiaries.get(position);
        holder.dateText.setText(historyItem.getDate());
        holder.timeText.setText(historyItem.getTime());
        // getAgent must not return null, or binding the row throws NullPointerException.
        holder.deliverByText.setText(historyItem.getAgent().getName());
        holder.deliverToText.setText(historyItem.getName());
        // Kind 0 tells ActionClickListener the item comes from this adapter; UnsentAdapter passes
        // 1.
        holder.locationButton.setOnClickListener(new ActionClickListener(this, historyItem, 0));
        // The position is captured at bind time, so after rows are inserted above, the listener
        // keeps the old position until the row is bound again.
        holder.itemView.setOnClickListener(new DetailClickListener(this, historyItem, position));
        // Checked on every bind but passes only once, and only after a row is bound, so an empty
        // list never gets the listener.
        if (!this.scrollListening && this.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            this.scrollListening = true;
            this.recyclerView.addOnScrollListener(new PaginationScrollListener(this, (LinearLayoutManager) this.recyclerView.getLayoutManager()));
        }
    }

    @Override
    public int getItemCount() {
        return this.beneficiaries.size();
    }

    @Override
    public long getItemId(int position) {
        // Positions are used as ids, but this class never enables stable ids, so RecyclerView does
        // not rely on them.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type for each position means a holder is never reused for another row.
        return position;
    }

    /**
     * An inner class, not a static one, so each holder keeps a reference to the adapter.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final CustomTextView dateText;
        public final CustomTextView deliverByText;
        public final CustomTextView deliverToText;
        public final CustomTextView timeText;
        public View locationButton;
        /**
         * This field hides RecyclerView.ViewHolder.itemView and holds the child with id itemView,
         * so the row click listener goes on that child, not on the whole row.
         */
        public View itemView;

        public HistoryViewHolder(View view) {
            super(view);
            this.deliverToText = (CustomTextView) view.findViewById(R.id.tvdeliverTo);
            this.deliverByText = (CustomTextView) view.findViewById(R.id.tvdeliverBy);
            this.timeText = (CustomTextView) view.findViewById(R.id.tvTime);
            this.dateText = (CustomTextView) view.findViewById(R.id.tvDate);
            this.locationButton = view.findViewById(R.id.btnLocation);
            this.itemView = view.findViewById(R.id.itemView);
        }
    }
}
