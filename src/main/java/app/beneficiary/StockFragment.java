/*
 * Shows stock figures and opens request, add and return stock dialogs. onCreateView binds the
 * layout, gets a StockViewModel, fetches stats and mills when the network is up (or shows a
 * no-internet dialog), and fills mills with a placeholder prompt at index 0. Observers copy stats
 * into the three stock fields and swap in each fresh mill list. Button clicks go through onClick
 * to showStockDialog with type "1", "2" or "3". The dialog's spinner writes selectedMill, and the
 * submit button hands the type and bag-count field to AssignClickListener.
 */
package app.beneficiary;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.orm.SugarRecord;

import java.util.List;

import app.binding.StockFormBindingBase;

import app.beneficiary.ui.AssignClickListener;
import app.dialogs.DialogListeners;
import app.ui.StockViewModel;
import app.ui.ViewModelFactory;
import app.utils.AppPreferences;
import app.utils.AppUtils;
import app.utils.NetworkUtils;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.BaseApplication;
import pk.valletia.gov.rashanbox.network.loginresponse.User;
import pk.valletia.gov.rashanbox.network.millslistingresponse.Mill;
import pk.valletia.gov.rashanbox.ui.activities.MainActivity;

public class StockFragment extends Fragment implements View.OnClickListener{

    public StockViewModel viewModel;
    public StockFormBindingBase binding;
    public ViewModelFactory factory = new ViewModelFactory(BaseApplication.instance);
    public View rootView;
    /**
     * Starts as an empty Mill and is only replaced when a spinner item is selected, so it can
     * still hold the placeholder prompt.
     */
    public Mill selectedMill = new Mill();
    public List<Mill> mills = null;
    /**
     * Static, so it is shared by every instance and holds only the most recently shown stock
     * dialog.
     */
    public static AlertDialog stockDialog;

    //Startup
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stock, container, false);
        viewModel = new ViewModelProvider(this, factory).get(StockViewModel.class);
        // Assigned before the fetch calls below, so the view model has a context when they run.
        viewModel.context = getContext();
        rootView = binding.getRoot();
        ((MainActivity)getActivity()).updateTitle();
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            viewModel.fetchStats();
            viewModel.fetchMills();
        } else {
            AppUtils.showHtmlDialog(getContext(), "Internet is not available.", "", null, DialogListeners.NO_INTERNET_ERROR);
        }
        // mills stays null unless Mill rows are stored (the rows the add and return buttons count).
        // It is read here and again when fetchMills has stored a fresh list, not when a dialog opens.
        if(SugarRecord.count(Mill.class) > 0) {
            mills = SugarRecord.listAll(Mill.class);
            // The prompt entry has id 0 and sits at index 0, so the spinner opens on it; for
            // example, three stored mills give four entries.
            mills.add(0, new Mill(0, "Please Select a Mill", true, 0));
        }
        // getCnicManualInput is checked for null before comparing with 1, which avoids unboxing a
        // null; only exactly 1 shows the manual CNIC field.
        if(SugarRecord.first(User.class).getCnicManualInput() != null &&
                SugarRecord.first(User.class).getCnicManualInput() == 1){
            binding.cnicManualInput.setVisibility(View.VISIBLE);
        }
        else {
            binding.cnicManualInput.setVisibility(View.GONE);
        }
        binding.addStockButton.setOnClickListener(this);
        binding.requestStockButton.setOnClickListener(this);
        binding.returnStockButton.setOnClickListener(this);
        // Bound to the view lifecycle, so updates stop once the fragment's view is destroyed.
        viewModel.stats.observe(getViewLifecycleOwner(), permission -> {
            binding.currentStockInput.setText(permission.getData().getCurrentStock());
            binding.stockSoldInput.setText(permission.getData().getStockSold());
            binding.commissionInput.setText(permission.getData().getCommission());
        });
        viewModel.mills.observe(getViewLifecycleOwner(), list -> {
            mills = list;
            // The prompt is prepended to each emitted list, because the list from fetchMills
            // replaces the one read from storage.
            mills.add(0, new Mill(0, "Please Select a Mill", true, 0));
        });

        return rootView;
    }

    /**
     * Type "1" is request, "2" is add, "3" is return; the type is also passed on to
     * AssignClickListener with the submit click.
     */
    public void showStockDialog(String type) {
        ViewGroup viewGroup = requireActivity().findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_add_stock, viewGroup, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(dialogView);

        TextView dialogHeader = dialogView.findViewById(R.id.dialog_header_status);
        TextView tvMill = dialogView.findViewById(R.id.tv_mill);
        RelativeLayout rlSelectMill = dialogView.findViewById(R.id.rl_select_mill);
        TextView sendBtn = dialogView.findViewById(R.id.btn_submit);
        EditText etNumberBags = dialogView.findViewById(R.id.et_number_bags);

        if(type.equals("1")){
            dialogHeader.setText("Request Stock");
            // Requesting stock needs no mill, so the mill label and picker are hidden.
            tvMill.setVisibility(View.GONE);
            rlSelectMill.setVisibility(View.GONE);
        }
        else if(type.equals("2")){
            dialogHeader.setText("Add Stock");
            tvMill.setVisibility(View.VISIBLE);
            rlSelectMill.setVisibility(View.VISIBLE);
            //Loading mills in spinner
            Spinner spinner = (Spinner) dialogView.findViewById(R.id.sp_select_mill);
            // The adapter is backed by mills as it stands when the dialog opens, and ArrayAdapter
            // labels each Mill with its toString.
            ArrayAdapter<Mill> adapter = new ArrayAdapter<Mill>(getContext(), android.R.layout.simple_spinner_item, mills);
            adapter.setDropDownViewResource(R.layout.layout_spinner_item);
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapter, View v, int i, long lng) {
                    selectedMill = mills.get(i);
                    // The prompt entry is recognised by its name, case-insensitively, not by its
                    // position.
                    boolean isMill = mills.get(i).getMillName().equalsIgnoreCase("Please Select a Mill");
                    ((TextView) adapter.getChildAt(0)).setTextColor(Color.parseColor(isMill ? "#a2a2a2" : "#000000"));
                }
                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        }
        else if(type.equals("3")){
            dialogHeader.setText("Return Stock");
            tvMill.setVisibility(View.VISIBLE);
            rlSelectMill.setVisibility(View.VISIBLE);
            //Loading mills in spinner
            Spinner spinner = (Spinner) dialogView.findViewById(R.id.sp_select_mill);
            ArrayAdapter<Mill> adapter = new ArrayAdapter<Mill>(getContext(), android.R.layout.simple_spinner_item, mills);
            adapter.setDropDownViewResource(R.layout.layout_spinner_item);
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapter, View v, int i, long lng) {
                    selectedMill = mills.get(i);
                    boolean isMill = mills.get(i).getMillName().equalsIgnoreCase("Please Select a Mill");
                    ((TextView) adapter.getChildAt(0)).setTextColor(Color.parseColor(isMill ? "#a2a2a2" : "#000000"));
                }
                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        }

        // The submit handler gets this fragment, the dialog type, the bag-count field and the
        // value 1.
        sendBtn.setOnClickListener(new AssignClickListener(this, type,etNumberBags, 1));

        stockDialog = builder.create();
        stockDialog.setCancelable(true);
        // A transparent window background lets the dialog layout's own background show instead of
        // the default frame.
        stockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        stockDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_stock:
                // Add and return both need at least one stored Mill row; request stock does not.
                if(SugarRecord.count(Mill.class) > 0) {
                    showStockDialog("2");
                } else {
                    AppUtils.showHtmlDialog(getContext(), "No mills assigned for sale point", "Stock Error", null, DialogListeners.NO_MILLS_ERROR);
                }
                break;

            case R.id.btn_request_stock:
                showStockDialog("1");
                break;

            case R.id.btn_return_stock:
                if(SugarRecord.count(Mill.class) > 0) {
                    showStockDialog("3");
                }
                else {
                    AppUtils.showHtmlDialog(getContext(), "No mills assigned for sale point", "Stock Error", null, DialogListeners.NO_MILLS_ERROR);
                }
                break;
        }
    }

}
