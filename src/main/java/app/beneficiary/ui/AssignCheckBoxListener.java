/*
 * Click listener for a whole unlink-list row. It passes the row's checkbox and beneficiary to
 * UnlinkUserAdapter.toggleAssignment, the same method the checkbox's own listener calls. A tap
 * anywhere on the row therefore flips the selection and keeps the box in step with it.
 */
package app.beneficiary.ui;

import android.view.View;

import java.util.Objects;

import pk.valletia.gov.rashanbox.network.sync.AssignBeneficiary;

public final class AssignCheckBoxListener implements View.OnClickListener {
    public final UnlinkUserAdapter adapter;
    public final UnlinkUserAdapter.UnlinkUserViewHolder holder;
    public final AssignBeneficiary beneficiary;

    public AssignCheckBoxListener(UnlinkUserAdapter adapter, UnlinkUserAdapter.UnlinkUserViewHolder unlinkUserViewHolder, AssignBeneficiary assignBeneficiary) {
        this.adapter = adapter;
        this.holder = unlinkUserViewHolder;
        this.beneficiary = assignBeneficiary;
    }

    @Override
    public final void onClick(View view) {
        UnlinkUserAdapter.UnlinkUserViewHolder holder = this.holder;
        Objects.requireNonNull(this.adapter);
        this.adapter.toggleAssignment(holder.checkBox, this.beneficiary);
    }
}
