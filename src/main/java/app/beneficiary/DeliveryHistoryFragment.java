/*
 * Shows the user's delivery history as a paged list. onCreateView builds the binding, a
 * HistoryViewModel from the factory and a DeliveryHistoryAdapter whose paging requests reach
 * onLoadMore, then observes the view model and asks for the first page. loadHistory increments
 * currentPage and enqueues an activityHistory call whose HistoryCallback reports to the view
 * model. onAttach must run first, since loadHistory and onResume use the MainActivity it stores.
 */
package app.beneficiary;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.BaseApplication;
import pk.valletia.gov.rashanbox.ui.activities.MainActivity;

import app.beneficiary.ui.DeliveryHistoryAdapter;
import app.beneficiary.ui.ScreenListener;
import app.binding.ItemListBinding;
import api.ApiClient;
import app.ui.HistoryCallback;
import app.ui.HistoryViewModel;
import app.ui.ViewModelFactory;
import app.utils.AppUtils;
import app.utils.NetworkUtils;

/**
 * History list that fetches delivery history from the server page by page as the list scrolls.
 */
public class DeliveryHistoryFragment extends Fragment implements View.OnClickListener, DeliveryHistoryAdapter.PagingCallback {
    public static final int DATE_PICKER_REQUEST = 0;
    public ItemListBinding binding;
    public HistoryViewModel historyViewModel;
    public MainActivity mainActivity;
    public View rootView;
    /**
     * Holds the last requested page. It is incremented before each request, so the first request
     * asks for page 1.
     */
    public int currentPage = 0;
    /**
     * This class only reads it, in onLoadMore, and never assigns it.
     */
    public int lastPage = 0;
    public DeliveryHistoryAdapter historyAdapter;
    /**
     * The factory ViewModelProvider uses to build HistoryViewModel, created from the application
     * instance when the fragment is constructed.
     */
    public ViewModelFactory repository;

    public DeliveryHistoryFragment() {
        AppUtils.formatCurrentDate("yyyy-MM-dd");
        this.historyAdapter = null;
        this.repository = new ViewModelFactory(BaseApplication.instance);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        this.binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_history, viewGroup, false);
        // The provider scopes the view model to this fragment, so a later onCreateView on the same
        // fragment gets the same instance back.
        this.historyViewModel = new ViewModelProvider(this, this.repository).get(HistoryViewModel.class);
        // loadHistory reads historyContext for the request headers and the progress dialog, so it
        // must be set before the first load.
        this.historyViewModel.historyContext = getContext();
        if (this.binding != null) {
            // The adapter's paging callback is HistoryLoadListener, which forwards onLoadMore to
            // this fragment.
            this.historyAdapter = new DeliveryHistoryAdapter(requireContext(), new ArrayList<>(), this.binding.recyclerView, new HistoryLoadListener(this), new ScreenListener(this, 7));
            // The list starts empty and the adapter adds its scroll listener only on its first
            // bind, so paging can begin only after the first page has rows.
            this.binding.recyclerView.setAdapter(this.historyAdapter);
            // One observer per view, so each page is appended once.
            this.historyViewModel.historyLiveData.observe(getViewLifecycleOwner(), new HistoryLoadListener(this));
            // currentPage lives on the fragment, not the view, so a recreated view on the same
            // instance asks for the page after the last one requested rather than page 1.
            loadHistory();
        }
        this.rootView = this.binding.getRoot();
        ((MainActivity) getActivity()).updateTitle();
        return this.rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.mainActivity.binding.header.tvHeader.setText("History");
    }

    /**
     * Needs both a location fix and a network connection. Without a fix, permission is requested
     * and the location error is shown as a toast.
     */
    public final void loadHistory() {
        LatLng latLng;
        if (this.mainActivity.getLatLng() != null) {
            latLng = this.mainActivity.getLatLng();
        } else {
            // Requesting permission does not wait for an answer, so this call still ends with the
            // toast below and a later call must retry.
            this.mainActivity.checkLocationPermission();
            latLng = null;
        }
        if (latLng != null) {
            // Offline on the first page nothing happens at all; offline on a later page only the
            // adapter's loading flag is cleared.
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                // Example: after pages 1 and 2 have been requested, currentPage is 2 and this
                // request asks for page 3.
                this.currentPage++;
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("page", this.currentPage);
                // Each request carries the current position and the user's CNIC along with the
                // page number.
                hashMap.put("lat", latLng.latitude);
                hashMap.put("lng", latLng.longitude);
                // Throws NullPointerException if the host has no user set.
                hashMap.put("username", this.mainActivity.user.getCnic());
                HistoryViewModel historyViewModel = this.historyViewModel;
                // The dialog is stored on the view model, the only object the callback receives,
                // not on the fragment.
                historyViewModel.historyProgressDialog = AppUtils.showProgressDialog(historyViewModel.historyContext, "Fetching History...");
                // A new ApiClient, and with it a new Retrofit, is built for every page. The call
                // is asynchronous and its result goes to HistoryCallback.
                new ApiClient().apiService.activityHistory(AppUtils.getRequestHeaders(historyViewModel.historyContext), hashMap).enqueue(new HistoryCallback(historyViewModel));
            } else if (this.currentPage != 0) {
                // The page reached is kept; the list's end may ask for the next one again.
                this.historyAdapter.loading = false;
            }
        } else {
            // The toast shows the host's locationError text, and no page counter changes.
            Toast.makeText(requireContext(), this.mainActivity.locationError, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Only the search button and the date label are handled; any other id returns.
        if (id != R.id.btn_search) {
            if (id != R.id.tv_history_date) {
                return;
            }
            Calendar instance = Calendar.getInstance();
            // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker opens on today.
            int i = instance.get(1);
            int i2 = instance.get(2);
            int i3 = instance.get(5);
            // The 0 selects this screen's handling in DatePickerListener; UnsentFragment passes 1.
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerListener(this, 0), i, i2, i3);
            // Capping at the current time makes future dates unselectable.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePickerDialog.show();
            return;
        }
        this.binding.thirdText.getText().toString();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is any other activity.
        this.mainActivity = (MainActivity) context;
    }

    @Override
    public final void onLoadMore() {
        Log.e("currentPage", "" + this.currentPage);
        // No request is made once the last requested page equals the server's last page.
        if (this.currentPage != this.lastPage) {
            loadHistory();
        }
    }

    /**
     * True hides the list and shows secondText, and false does the reverse. The toolbar root is
     * hidden in both cases.
     */
    public final void showEmptyState(boolean empty) {
        if (empty) {
            this.binding.recyclerView.setVisibility(View.GONE);
            this.binding.includedToolbar.root.setVisibility(View.GONE);
            this.binding.secondText.setVisibility(View.VISIBLE);
            return;
        }
        this.binding.recyclerView.setVisibility(View.VISIBLE);
        this.binding.includedToolbar.root.setVisibility(View.GONE);
        this.binding.secondText.setVisibility(View.GONE);
    }
}
