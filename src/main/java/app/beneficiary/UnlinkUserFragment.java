/*
 * Lists the beneficiaries whose IS_RECEIVED column is 0 and lets the user mark them for
 * unassignment. onCreateView binds the layout, gets a SettingsViewModel, loads the list, and wires
 * the checkbox (select all), the submit button (DelayedDialogAction) and the sort icon, which
 * starts a sync. A RefreshObserver on syncLiveData reloads the list after each sync.
 * loadBeneficiaries builds a new adapter on every call and restores selections from each row's
 * saved unAssign flag. onAttach stores the host activity, which onResume and UnlinkClickListener
 * read.
 */
package app.beneficiary;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.orm.SugarRecord;

import java.util.Collections;
import java.util.List;

import app.binding.UnsentItemsBindingBase;

import app.beneficiary.ui.DeliveryHistoryAdapter;
import app.beneficiary.ui.UnlinkUserAdapter;
import app.callbacks.AssignmentCallback;
import app.comparators.BeneficiaryComparators;
import listeners.DelayedDialogAction;
import app.ui.SettingsViewModel;
import app.ui.ViewModelFactory;
import app.utils.AppUtils;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.BaseApplication;
import pk.valletia.gov.rashanbox.network.request.unlinkUser.UnlinkRequest;
import pk.valletia.gov.rashanbox.network.sync.AssignBeneficiary;
import pk.valletia.gov.rashanbox.ui.activities.MainActivity;

public class UnlinkUserFragment extends Fragment implements DeliveryHistoryAdapter.PagingCallback {

    //Member Variables
    public SettingsViewModel viewModel;
    public ViewModelFactory factory = new ViewModelFactory(BaseApplication.instance);
    public UnsentItemsBindingBase binding;
    public View rootView;
    public MainActivity activity;
    /**
     * Stays null until a load finds at least one row, and a load that finds none leaves the
     * previous adapter in place.
     */
    public UnlinkUserAdapter beneficiaryAdapter = null;
    /**
     * Read by UnlinkClickListener in its sync branch.
     */
    public final static int defaultCode = 0;
    public UnlinkRequest unlinkRequest;

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    public UnlinkUserFragment() {
        AppUtils.formatCurrentDate(DATE_FORMAT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_unlink_user, container, false);
        viewModel = new ViewModelProvider(this, factory).get(SettingsViewModel.class);
        viewModel.context = getContext();
        if(binding != null) {
            loadBeneficiaries();
            viewModel.settingsLoaded.observe(getViewLifecycleOwner(), history -> {
            });
            // Each emission from syncLiveData rebuilds the list from storage, so rows changed by a
            // sync show up.
            viewModel.syncLiveData.observe(getViewLifecycleOwner(), new RefreshObserver(this));
            binding.checkBox.setOnClickListener(new UnlinkClickListener(this,0));
            binding.submitButton.setOnClickListener(new DelayedDialogAction(this,3));
            binding.itemHeader.sortIcon.setOnClickListener(new UnlinkClickListener(this,1));
        }
        //View
        rootView = binding.getRoot();
        ((MainActivity)getActivity()).updateTitle();
        return rootView;
    }

    public void loadBeneficiaries() {
        // Rows are queried again on every call, so the list always reflects the current stored
        // flags.
        List<AssignBeneficiary> beneficiaries = SugarRecord.find(AssignBeneficiary.class, "IS_RECEIVED = ?", "0");
        // The count covers every matched row; for example, five rows show "Total Assigned (5)" and
        // none shows "Total Assigned (0)".
        binding.itemHeader.totalText.setText("Total Assigned (" + beneficiaries.size() + ")");
        if(beneficiaries.size() > 0){
            // Sorted before the adapter is built, so row order comes from
            // BeneficiaryComparators.COMPARATOR.
            Collections.sort(beneficiaries, BeneficiaryComparators.COMPARATOR);
            beneficiaryAdapter = new UnlinkUserAdapter(requireContext(), beneficiaries, new AssignmentCallback(this, beneficiaries));
            // Pre-select beneficiaries already marked for unassignment
            for (int index = 0; index < beneficiaryAdapter.beneficiaries.size(); index++) {
                AssignBeneficiary beneficiary = beneficiaryAdapter.beneficiaries.get(index);
                // unAssign == 1 is the flag the select-all checkbox saves, so those choices are
                // restored across reloads.
                if (beneficiary.getUnAssign() == 1) {
                    beneficiaryAdapter.selectedCnics.put(beneficiary.getCnic(), beneficiary.getCnic());
                }
            }
            // The listener gets the restored selection straight away, even when it is empty.
            beneficiaryAdapter.listener.onSelectionChanged(beneficiaryAdapter.selectedCnics);
            binding.checkBox.setVisibility(View.VISIBLE);
            binding.itemsTable.setAdapter(beneficiaryAdapter);
            binding.noItemsText.setVisibility(View.GONE);
            binding.itemsTable.setVisibility(View.VISIBLE);
            binding.submitButton.setVisibility(View.VISIBLE);
        }
        else {
            // With no rows the checkbox and submit button are hidden, so select-all can't run on
            // an empty list.
            binding.checkBox.setVisibility(View.GONE);
            binding.noItemsText.setVisibility(View.VISIBLE);
            binding.itemsTable.setVisibility(View.GONE);
            binding.submitButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the activity stored in onAttach, which runs before onResume.
        activity.binding.header.tvHeader.setText("Assigned Beneficiaries");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, or this cast throws ClassCastException. onResume and
        // UnlinkClickListener read activity, so onAttach must run before them.
        activity = ((MainActivity) context);
    }

    @Override
    public void onLoadMore() {
        // Paging requests only write a log line; no further rows are loaded.
        Log.e("currentPage","0");
    }
}
