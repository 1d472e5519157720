/*
 * One click handler whose behaviour is chosen by mode. Mode 0 serves the select-all checkbox: it
 * marks every beneficiary in the fragment's adapter with unAssign 1 or 0, saves each row through
 * SugarRecord, updates the adapter's CNIC selection map, tells the selection listener and
 * refreshes the list. Any other mode needs network and a location fix, then calls the view model's
 * sync with the coordinates as strings and the user's CNIC; the fragment's RefreshObserver reloads
 * the list when sync data arrives. Missing network or location shows an error dialog instead.
 */
package app.beneficiary;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.orm.SugarRecord;

import java.util.HashMap;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.network.sync.AssignBeneficiary;

import app.beneficiary.ui.UnlinkUserAdapter;
import app.utils.AppUtils;
import app.utils.NetworkUtils;

public final class UnlinkClickListener implements View.OnClickListener {
    /**
     * UnlinkUserFragment passes 0 for the checkbox and 1 for the sort icon; any nonzero value
     * leads to sync.
     */
    public final int mode;
    public final UnlinkUserFragment fragment;
    public UnlinkClickListener(UnlinkUserFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        UnlinkUserFragment fragment;
        int i;
        switch (this.mode) {
            case 0:
                fragment = this.fragment;
                // The checkbox has already toggled when onClick runs, so isChecked is the new
                // state; the label then names what the next click will do.
                if (fragment.binding.checkBox.isChecked()) {
                    fragment.binding.checkBox.setText("Clear All");
                    if (fragment.beneficiaryAdapter.getItemCount() > 0) {
                        UnlinkUserAdapter adapter = fragment.beneficiaryAdapter;
                        for (int index = 0; index < adapter.beneficiaries.size(); index++) {
                            // The map uses the CNIC as both key and value, so a repeated CNIC
                            // keeps only one entry.
                            adapter.selectedCnics.put(adapter.beneficiaries.get(index).getCnic(), adapter.beneficiaries.get(index).getCnic());
                            AssignBeneficiary beneficiary = adapter.beneficiaries.get(index);
                            beneficiary.setUnAssign(1);
                            // Saving the flag lets loadBeneficiaries restore this selection after
                            // the list is rebuilt.
                            SugarRecord.save(beneficiary);
                        }
                        adapter.listener.onSelectionChanged(adapter.selectedCnics);
                        adapter.notifyDataSetChanged();
                    }
                    fragment.binding.checkBox.setChecked(true);
                } else {
                    fragment.binding.checkBox.setText("Select All");
                    if (fragment.beneficiaryAdapter.getItemCount() > 0) {
                        UnlinkUserAdapter adapter = fragment.beneficiaryAdapter;
                        // A fresh empty map replaces the old selection, and the listener sees it
                        // before the rows are reset.
                        adapter.selectedCnics = new HashMap<>();
                        adapter.listener.onSelectionChanged(adapter.selectedCnics);
                        for (int index = 0; index < adapter.beneficiaries.size(); index++) {
                            AssignBeneficiary beneficiary = adapter.beneficiaries.get(index);
                            beneficiary.setUnAssign(0);
                            SugarRecord.save(beneficiary);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    fragment.binding.checkBox.setChecked(false);
                }
                break;
            default:
                fragment  = this.fragment;
                i = UnlinkUserFragment.defaultCode;

                if (NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
                    LatLng latLng = fragment.activity.getLatLng();
                    // getLatLng can return null when no location is known; the activity's
                    // locationError text is then shown.
                    if (latLng != null) {
                        fragment.viewModel.sync(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), fragment.activity.user.getCnic(), "main_screen", true);
                    } else {
                        AppUtils.showErrorDialog(fragment.requireActivity(), fragment.activity.locationError);
                    }
                } else {
                    AppUtils.showErrorDialog(fragment.requireActivity(), fragment.requireContext().getString(R.string.netWorkNotAvailable));
                }
    }
    }
}
