/*
 * Reads the offline records from the local Sugar ORM table once, when the view is created, and
 * passes them to UnsentAdapter. Nothing reloads them while the view lives, so changes appear only
 * when the view is rebuilt. onAttach stores the host MainActivity, which onCreateView uses for the
 * user and onResume uses for the header. The paging callback only logs, since the whole list is
 * loaded at once.
 */
package app.beneficiary;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Calendar;
import java.util.List;

import app.beneficiary.ui.DeliveryHistoryAdapter;
import app.beneficiary.ui.UnsentAdapter;
import app.beneficiary.ui.ScreenListener;
import app.binding.ItemListBinding;
import com.orm.SugarRecord;
import app.utils.AppUtils;
import app.ui.HistoryViewModel;
import app.ui.ViewModelFactory;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.BaseApplication;
import pk.valletia.gov.rashanbox.models.Unsent;
import pk.valletia.gov.rashanbox.ui.activities.MainActivity;

/**
 * Lists the current user's offline records, or shows a message when there are none.
 */
public class UnsentFragment extends Fragment implements View.OnClickListener, DeliveryHistoryAdapter.PagingCallback {
    /**
     * Read by DatePickerListener for this screen, as DeliveryHistoryFragment.DATE_PICKER_REQUEST is
     * for that one.
     */
    public static int initialPage = 0;
    /**
     * The factory ViewModelProvider uses to build HistoryViewModel, created from the application
     * instance when the fragment is constructed.
     */
    public ViewModelFactory viewModel;
    public ItemListBinding binding;
    public MainActivity activity;
    public View rootView;

    /**
     * Instantiates a new Unsent fragment.
     */
    public UnsentFragment() {
        AppUtils.formatCurrentDate("yyyy-MM-dd");
        viewModel = new ViewModelFactory(BaseApplication.instance);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history, container, false);
        // The view model is scoped to this fragment, but only its context is set; the rows below
        // do not come from it.
        HistoryViewModel historyViewModel = new ViewModelProvider(this, viewModel).get(HistoryViewModel.class);
        historyViewModel.context = getContext();
        if (binding != null) {
            // Needs activity from onAttach, which runs before onCreateView, for the user's CNIC;
            // the user's unsent and sent rows are listed, each with its state.
            List<Unsent> unsents = SugarRecord.find(Unsent.class, "USERNAME = ?", new String[]{activity.user.getCnic()});
            // An empty result shows secondText and hides the list; any rows show the list instead.
            if (unsents.size() > 0) {
                // Kind 9 marks the ScreenListener as this adapter's item listener. The queried
                // list is handed over as it is, so the adapter and this result share one list.
                UnsentAdapter adapter = new UnsentAdapter(requireContext(), unsents, binding.recyclerView,
                        new ScreenListener(this, 9));
                binding.recyclerView.setAdapter(adapter);
                // Both views are set in each branch, so what shows never depends on the layout's
                // default visibility.
                binding.secondText.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            } else {
                binding.secondText.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            }
        }

        rootView = binding.getRoot();
        ((MainActivity) getActivity()).updateTitle();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is set on every resume, so the title comes back when the user returns from
        // another screen.
        activity.binding.header.tvHeader.setText("Offline Activity");
    }

    @Override
    public void onClick(View v) {
        // Ids other than these two fall through the switch and nothing happens.
        switch (v.getId()) {
            case R.id.btn_search:
                binding.thirdText.getText().toString();
                return;
            case R.id.tv_history_date:
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, which DatePickerDialog also expects, so no
                // adjustment is needed.
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);

                // Kind 1 selects this screen's handling in DatePickerListener;
                // DeliveryHistoryFragment passes 0.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerListener(this, 1), year, month, day);
                // Caps the picker at the current moment so future dates cannot be chosen.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
                return;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host is a MainActivity; onCreateView reads
        // activity.user.
        activity = (MainActivity) context;
    }

    @Override
    public void onLoadMore() {
        // Every row was loaded in onCreateView, so a request for more only logs. The "0" is fixed
        // text, not a page count.
        Log.e("currentPage", "0");
    }
}
