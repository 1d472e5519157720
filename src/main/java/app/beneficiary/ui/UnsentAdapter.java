/*
 * Shows Unsent records in the shared history item layout and labels each one sent or unsent from
 * is_online. On the first bind under a LinearLayoutManager it attaches one EndlessScrollListener
 * built with this adapter. The date and time are both taken from received_date through
 * AppUtils.reformatDate. The location button gets an ActionClickListener of kind 1, while the row
 * gets the shared no-op listener.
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
import pk.valletia.gov.rashanbox.models.Unsent;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

import app.utils.AppUtils;

/**
 * Extends the raw adapter type, so onBindViewHolder casts each holder to HistoryViewHolder; a
 * holder of any other type would throw ClassCastException.
 */
public final class UnsentAdapter extends RecyclerView.Adapter {
    public Context context;
    public  List<Unsent> items;
    /**
     * Stored but never called in this class; UnsentFragment passes a ScreenListener of kind 9.
     */
    public ItemListener listener;
    public  RecyclerView recyclerView;

    /**
     * EndlessScrollListener reads this flag and sets it. While it is true, scrolling near the end
     * does nothing more.
     */
    public boolean loading=false;
    /**
     * This is how many items from the end loading starts.
     */
    public int threshold=2;
    /**
     * Set once the scroll listener has been added and never reset in this class.
     */
    public boolean scrollListening=false;
    /**
     * The list is kept by reference. Changes to it show only after the adapter is notified.
     */
    public UnsentAdapter(Context context, List items, RecyclerView recyclerView, ItemListener listener) {
        // The raw List parameter is stored as List<Unsent> without a check, so an element of
        // another type fails only when its row is bound.
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.recyclerView = recyclerView;


    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is never reused for another row. The
        // viewType reaching onCreateViewHolder's "position" parameter equals the row position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Inflates with the context given at construction and uses the same rv_history_items
        // layout as DeliveryHistoryAdapter.
        View view = LayoutInflater.from(context).inflate(R.layout.rv_history_items, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        HistoryViewHolder history_holder = (HistoryViewHolder) holder;

        final Unsent user = items.get(position);


        // received_date must match "yyyy-MM-dd HH:mm:ss". The same value gives both the date and a
        // 12-hour time with an AM/PM marker.
        String date= AppUtils.reformatDate(user.getReceived_date(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd");
        history_holder.dateView.setText(date);
        // Example: a stored time of 14:30:00 shows as 02:30 PM in an English locale.
        String time=AppUtils.reformatDate(user.getReceived_date(),"yyyy-MM-dd HH:mm:ss","hh:mm a");
        history_holder.timeView.setText(time);
        history_holder.deliverByView.setText(user.getAgent_name());
        history_holder.deliverToView.setText(user.getName());
        // Only is_online equal to 1 counts as sent; 0 or any other value shows Unsent.
        history_holder.stateView.setText(user.getIs_online() == 1 ? "Sent" : "Unsent");
        // The label is made visible here, while DeliveryHistoryAdapter never touches tvState, so
        // only this list shows it.
        history_holder.stateView.setVisibility(View.VISIBLE);

        // Kind 1 tells ActionClickListener the item is an Unsent record; DeliveryHistoryAdapter
        // passes 0.
        history_holder.locationButton.setOnClickListener(new ActionClickListener(this, user, 1));
        // NO_OP is kind 0, so tapping the row does nothing.
        history_holder.itemContainer.setOnClickListener(DialogDismissListener.NO_OP);


        // An empty list is never bound, so no listener is added until a row exists, and a layout
        // manager of another type never gets one.
        if (!scrollListening && recyclerView.getLayoutManager() instanceof LinearLayoutManager){

            final LinearLayoutManager manager= (LinearLayoutManager) recyclerView.getLayoutManager();

            // One EndlessScrollListener, added on the first bind, sharing this adapter's loading
            // flag.
            scrollListening = true;
            recyclerView.addOnScrollListener(new EndlessScrollListener(this,manager));

        }

    }

    /**
     * Has no methods; ScreenListener implements it.
     */
    public interface ItemListener {
    }


    /**
     * Unlike DeliveryHistoryAdapter's holder, this one also finds tvState and stores the row child
     * as itemContainer, so the inherited itemView still means the whole row.
     */
    public final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final CustomTextView deliverToView;
        public final CustomTextView deliverByView;
        public final CustomTextView timeView;
        public final CustomTextView dateView;
        public final CustomTextView stateView;
        public View locationButton;
        public View itemContainer;

        public HistoryViewHolder(View view) {
            super(view);
            deliverToView = view.findViewById(R.id.tvdeliverTo);
            deliverByView = view.findViewById(R.id.tvdeliverBy);
            timeView = view.findViewById(R.id.tvTime);
            dateView = view.findViewById(R.id.tvDate);
            stateView = view.findViewById(R.id.tvState);
            locationButton = view.findViewById(R.id.btnLocation);
            itemContainer = view.findViewById(R.id.itemView);
        }
    }
}
