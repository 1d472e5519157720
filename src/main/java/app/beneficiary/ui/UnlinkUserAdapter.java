/*
 * Lists assignable beneficiaries with a serial number, name, CNIC and checkbox. Selection is kept
 * in selectedCnics rather than in the views, and binding reads it to set each checkbox.
 * toggleAssignment, reached from both the row and checkbox listeners, updates the map, saves the
 * beneficiary's unassign flag through SugarRecord and reports the whole selection to the listener.
 */
package app.beneficiary.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import app.callbacks.AssignmentCallback;
import com.orm.SugarRecord;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.network.sync.AssignBeneficiary;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public class UnlinkUserAdapter extends RecyclerView.Adapter<UnlinkUserAdapter.UnlinkUserViewHolder> {
    public List<AssignBeneficiary> beneficiaries;
    public Context context;
    public SelectionListener listener;
    /**
     * Keyed by CNIC with the CNIC as value, so it works as a set; beneficiaries that share a CNIC
     * share one entry.
     */
    public HashMap selectedCnics = new HashMap();

    public interface SelectionListener {
        void onSelectionChanged(HashMap selectedCnics);
    }

    public UnlinkUserAdapter(Context context, List beneficiaries, SelectionListener listener) {
        this.context = context;
        this.listener = listener;
        this.beneficiaries = beneficiaries;
    }

    @Override
    public UnlinkUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UnlinkUserViewHolder(LayoutInflater.from(this.context).inflate(R.layout.rv_unlink_user_items, parent, false));
    }

    @Override
    public void onBindViewHolder(UnlinkUserViewHolder holder, int position) {
        AssignBeneficiary beneficiary = this.beneficiaries.get(position);
        holder.cnicText.setText(beneficiary.getCnic());
        // Serial numbers are 1-based; for example, position 0 shows "1. ".
        holder.serialText.setText((position + 1) + ". ");
        holder.nameText.setText(beneficiary.getName());
        // Listeners are attached on every bind, so a rebound holder always acts on the beneficiary
        // it now shows.
        holder.itemView.setOnClickListener(new AssignCheckBoxListener(this, holder, beneficiary));
        holder.checkBox.setOnClickListener(new AssignClickListener(this, holder, beneficiary, 0));
        // The checked state is set from selectedCnics on each bind, so the box shows the stored
        // selection whenever the row is rebound.
        if (this.selectedCnics.containsKey(beneficiary.getCnic())) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
    }

    // Flips the beneficiary's selection, persists it and reports the current selection.
    public final void toggleAssignment(CheckBox checkBox, AssignBeneficiary assignBeneficiary) {
        boolean isAssigned;
        if (!this.selectedCnics.containsKey(assignBeneficiary.getCnic())) {
            this.selectedCnics.put(assignBeneficiary.getCnic(), assignBeneficiary.getCnic());
            isAssigned = true;
        } else {
            this.selectedCnics.remove(assignBeneficiary.getCnic());
            isAssigned = false;
        }
        checkBox.setChecked(isAssigned);
        // Selected means unassign 1 and cleared means 0, and the record is saved right away on
        // every tap.
        assignBeneficiary.setUnAssign(isAssigned ? 1 : 0);
        SugarRecord.save(assignBeneficiary);
        ((AssignmentCallback) this.listener).onSelectionChanged(this.selectedCnics);
    }

    @Override
    public int getItemCount() {
        return this.beneficiaries.size();
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position.
        return position;
    }

    public class UnlinkUserViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public final CustomTextView cnicText;
        /**
         * Holds the layout's R.id.itemView LinearLayout, which hides ViewHolder's own itemView
         * field; the row click listener is set on this inner layout.
         */
        public LinearLayout itemView;
        public final CustomTextView nameText;
        public final CustomTextView serialText;

        public UnlinkUserViewHolder(View view) {
            super(view);
            this.nameText = (CustomTextView) view.findViewById(R.id.tvName);
            this.serialText = (CustomTextView) view.findViewById(R.id.tvSerial);
            this.itemView = (LinearLayout) view.findViewById(R.id.itemView);
            this.cnicText = (CustomTextView) view.findViewById(R.id.tvCNIC);
            this.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        }
    }
}
