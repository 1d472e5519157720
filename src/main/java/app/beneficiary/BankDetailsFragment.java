/*
 * Collects a bank account for the signed-in user and posts it with updateBank. onCreateView builds
 * a ResultViewModel through the shared ViewModelFactory and gives it this fragment's context. It
 * also registers BankDetailsResultObserver on resultLiveData, so the request's outcome reaches the
 * screen through the view model. A tap on confirm validates the fields, checks the network, shows
 * a progress dialog held by the view model and enqueues the request with a ResultCallback bound to
 * that same view model.
 */
package app.beneficiary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;

import api.ApiClient;
import app.binding.AccountBaseBinding;
import app.dialogs.DialogListeners;
import app.utils.AppPreferences;
import app.utils.AppUtils;
import app.utils.NetworkUtils;
import app.ui.ResultCallback;
import app.ui.ResultViewModel;
import app.ui.ViewModelFactory;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.BaseApplication;
import pk.valletia.gov.rashanbox.network.ApiService;
import pk.valletia.gov.rashanbox.ui.activities.MainActivity;

public class BankDetailsFragment extends Fragment implements View.OnClickListener {
    public ViewModelFactory repository = new ViewModelFactory(BaseApplication.instance);
    public ResultViewModel viewModel;
    public AccountBaseBinding binding;
    public View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bank_details, container, false);
        viewModel = new ViewModelProvider(this, repository).get(ResultViewModel.class);
        // The view model needs the context before any tap, because the request code reads
        // viewModel.context for the progress dialog, the stored user id and the request headers.
        viewModel.context = getContext();
        rootView = binding.getRoot();
        ((MainActivity) getActivity()).updateTitle();

        binding.btnConfirm.setOnClickListener(this);
        // The observer is tied to this view's lifecycle, so it goes with the view.
        viewModel.resultLiveData.observe(getViewLifecycleOwner(), new BankDetailsResultObserver(this));

        // A fixed default bank name is filled in, but the field stays editable, so the bank-name
        // check fails only if the user clears it.
        binding.etBankName.setText("Raast");

        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            Boolean isvalid = true;
            // The checks form an else-if chain, so only the first failing field shows an error.
            // The raast id is examined only when the title and bank name are both filled.
            if (binding.etAccountTitle.getText().toString().trim().equals("")) {
                isvalid = false;
                binding.etAccountTitle.setError("Please enter account title.");
            } else if (binding.etBankName.getText().toString().trim().equals("")) {
                isvalid = false;
                binding.etBankName.setError("Please enter bank name.");
            } else {
                String raastId = binding.etRaastId.getText().toString().trim();
                // A Raast ID starts with 03 and has 12 characters, or 11 characters without a dash.
                if (raastId.equals("") || !((raastId.length() == 12 && raastId.startsWith("03"))
                        || (raastId.length() == 11 && !raastId.contains("-") && raastId.startsWith("03")))) {
                    isvalid = false;
                    binding.etRaastId.setError("Please enter valid raast id.");
                }
            }
            if (isvalid) {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    ResultViewModel currentViewModel = this.viewModel;
                    String accountTitle = binding.etAccountTitle.getText().toString().trim();
                    String raastId = binding.etRaastId.getText().toString().trim();
                    String bankName = binding.etBankName.getText().toString().trim();
                    currentViewModel.progressDialog = AppUtils.showProgressDialog(currentViewModel.context, "Updating Bank Info..");
                    ApiService apiService = new ApiClient().apiService;
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("userId", AppPreferences.getString(currentViewModel.context, "user_id"));
                    hashMap.put("AccountTitle", accountTitle);
                    // The raast id is sent under the AccountNo key.
                    hashMap.put("AccountNo", raastId);
                    hashMap.put("BankName", bankName);
                    apiService.updateBank(AppUtils.getRequestHeaders(currentViewModel.context), hashMap)
                            .enqueue(new ResultCallback(currentViewModel));
                } else {
                    AppUtils.showHtmlDialog(getContext(), "Internet is not available.", "", null, DialogListeners.DISMISS);
                }
            }
        }
    }

}
