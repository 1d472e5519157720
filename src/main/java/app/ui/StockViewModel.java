/*
 * Backs the stock screen: it submits stock entries, fetches stats, and fetches the district's
 * mills through Retrofit calls. Every request uses the User row read from the local database at
 * construction and the context field, which the caller must set first. submitStock and fetchStats
 * show a progress dialog, dismiss it in their callbacks, and treat a 401 code in the response body
 * by going back, asking for a new login and logging out. Results reach observers through the stats
 * and mills LiveData, while fetchMills shows no dialog and ignores every failure.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.List;

import listeners.DelayedDialogAction;
import api.ApiClient;
import api.ApiResponse;
import com.google.gson.Gson;
import com.orm.SugarRecord;
import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.network.ApiService;
import pk.valletia.gov.rashanbox.network.loginresponse.User;
import pk.valletia.gov.rashanbox.network.millslistingresponse.Mill;
import pk.valletia.gov.rashanbox.network.millslistingresponse.MillsListingResponse;
import pk.valletia.gov.rashanbox.network.stats.StatsResponse;
import app.utils.AppPreferences;
import app.utils.AppUtils;
import app.utils.FragmentNavigator;
import app.utils.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StockViewModel extends AndroidViewModel {
    /**
     * Not set by the constructor. Every method and callback reads it, so it must be assigned
     * before any call.
     */
    public Context context;

    /**
     * Replaced on each submitStock or fetchStats call. A callback dismisses whatever the field
     * holds when its reply arrives.
     */
    public ProgressDialog progressDialog;

    /**
     * Read once at construction, so the later user fields come from the row stored at that moment.
     */
    public User user= SugarRecord.first(User.class);

    /**
     * Receives the whole response body, and only when its status flag is true.
     */
    public MutableLiveData<StatsResponse> stats = new MutableLiveData<>();

    /** The mills of the sale point's district, once fetched and stored. */
    public MutableLiveData<List<Mill>> mills = new MutableLiveData<>();

    public StockViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The stock type and bag count are sent as strings and the mill id as an int. Division,
     * district, tehsil and sales point come from the stored user.
     */
    public final void submitStock(String StockType, String NoOfBags, int millId) {
        progressDialog = AppUtils.showProgressDialog(context, "Submitting..");
        ApiClient mApiClient = new ApiClient();
        ApiService service = mApiClient.service;
        HashMap<String, Object> params = new HashMap<>();

        // The user id comes from the "user_id" preference, not from the User row.
        params.put("userId", AppPreferences.getString(context, "user_id"));

        params.put("StockType", StockType);
        params.put("NoOfBags", NoOfBags);
        params.put("MillId", millId);
        params.put("divisionId",user.getDivisionId() );
        params.put("districtId",user.getDistrictId() );
        params.put("tehsilId",user.getTehsilId() );
        params.put("salesPointId",user.getSalesPointId() );

        Call<ApiResponse> call = service.stock(AppUtils.getRequestHeaders(context),params);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                AppUtils.dismissDialog(progressDialog);
                if (response.isSuccessful()) {
                    if (response.body().getSuccess()) {

                        AppUtils.showHtmlDialog(context, response.body().getMessage(), "", new DelayedDialogAction(this, 5), null);
                    } else {

                        // A 401 code can arrive inside an HTTP-successful body. The screen is
                        // popped before the login prompt is shown and the user is logged out.
                        if(response.body().getCode().intValue()==401) {
                            FragmentNavigator.popBackStack(context);
                            AppUtils.showHtmlDialog(context, "Please login again", "Unauthenticated", null, DialogButtonListener.FOURTH);
                            AppUtils.logout(context);
                        } else {
                            AppUtils.showHtmlDialog(context, response.body().getMessage(), "", null, DismissDialogListener.NINTH);
                        }
                    }
                } else {
                    // A non-2xx reply shows the raw HTTP status message instead of a body message.
                    AppUtils.showHtmlDialog(context, response.raw().message(), "", null, DialogButtonListener.FIFTH);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppUtils.dismissDialog(progressDialog);
                AppUtils.showErrorDialog((Activity) context, context.getString(R.string.api_failure));
            }
        });
    }

    public final void fetchStats() {

        // Without a network, only a toast is shown: no dialog opens and no request is made.
        if (NetworkUtils.isNetworkAvailable(context)) {
            progressDialog = AppUtils.showProgressDialog(context, "Getting Stats.." );

            final ApiService service = new ApiClient().service;
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", AppPreferences.getString(context, "user_id"));

            Call<StatsResponse> call = service.stats(AppUtils.getRequestHeaders(context),params);
            call.enqueue(new Callback<StatsResponse>() {
                @Override
                public void onResponse(Call<StatsResponse> call, Response<StatsResponse> response) {
                    AppUtils.dismissDialog(progressDialog);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus()) {

                            stats.setValue(response.body());

                        } else {

                            // Same 401 handling as submitStock, but the dialog listener is passed
                            // in the other argument position.
                            if(response.body().getCode().intValue()==401) {
                                FragmentNavigator.popBackStack(context);
                                AppUtils.showHtmlDialog(context, "Please login again", "Unauthenticated", DialogButtonListener.SECOND, null);
                                AppUtils.logout(context);
                            } else {
                                AppUtils.showHtmlDialog(context, response.body().getMessage(), "", null, DismissDialogListener.EIGHTH);
                            }
                        }
                    } else {
                        AppUtils.showHtmlDialog(context, response.raw().message(), "", null, DialogButtonListener.THIRD);
                    }
                }

                @Override
                public void onFailure(Call<StatsResponse> call, Throwable t) {
                    AppUtils.dismissDialog(progressDialog);
                    AppUtils.showErrorDialog((Activity) context, context.getString(R.string.api_failure));
                }
            });
        } else {

            Toast.makeText(context, "Network not available !!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the mills of the user's district and, on success, stores them as the Mill rows and
     * under the "sync_mills_list" preference that the stock screen reads. Failures leave the rows
     * as they were.
     */
    public final void fetchMills() {
        HashMap<String, Integer> params = new HashMap<>();
        params.put("districtId", user.getDistrictId());
        // Runs without a network check or progress dialog. The only request parameter is the
        // user's district id.
        new ApiClient().apiService.getMillsList(AppUtils.getRequestHeaders(context), params).enqueue(new Callback<MillsListingResponse>() {
            @Override
            public void onResponse(Call<MillsListingResponse> call, Response<MillsListingResponse> response) {
                if (response.isSuccessful() && response.body().getSuccess()) {
                    // Existing Mill rows are deleted before the new list is saved in one
                    // transaction, so rows from an earlier fetch do not remain alongside the new
                    // ones. The mills LiveData is updated only after both stores are written.
                    SugarRecord.deleteAll(Mill.class);
                    SugarRecord.saveInTx(response.body().getMills());
                    AppPreferences.saveString(context, new Gson().toJson(response.body().getMills()), "sync_mills_list");
                    mills.setValue(response.body().getMills());
                }
            }

            // Left empty: a failed call leaves mills and its observers with their previous value.
            @Override
            public void onFailure(Call<MillsListingResponse> call, Throwable t) {
            }
        });
    }
}
