/*
 * Tries one immediate upload of a delivery saved offline, only when a network is connected at call
 * time. The row goes alone in an OfflineRequest together with its username and coordinates. The
 * request is enqueued, so the method returns before any reply. Only a reply that reports success
 * flips is_online and saves the row. No reply, or a failed one, leaves the row as it was.
 */
package app.ui;

import android.util.Log;

import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.utils.AppUtils;
import app.utils.NetworkUtils;
import pk.valletia.gov.rashanbox.BaseApplication;
import pk.valletia.gov.rashanbox.models.Unsent;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ReceivePackageResponse;
import pk.valletia.gov.rashanbox.network.request.unsent.OfflineRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends one delivery recorded offline to sync-beneficiary as soon as it is saved, when a network
 * is there again. On success the row is marked online, as the manual sync does, and the unsent
 * loop then uploads its photo. Otherwise the row stays pending for the manual sync.
 */
public final class UnsentSender {

    public static void sendUnsent(final Unsent unsent) {
        // With no connected network nothing is sent and nothing is recorded, so the row simply
        // stays pending.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.instance)) {
            return;
        }
        // The request takes a list, so the single row is wrapped in a one-element list.
        List<Unsent> data = new ArrayList<>();
        data.add(unsent);
        OfflineRequest request = new OfflineRequest();
        request.setData(data);
        // Every dash is removed from the username, so "12-34-5" is sent as "12345".
        request.setUsername(unsent.getUsername().replaceAll("-", ""));
        request.setLat(unsent.getLat());
        request.setLng(unsent.getLng());
        new ApiClient().apiService.submitOffline(AppUtils.getRequestHeaders(BaseApplication.instance), request)
                .enqueue(new Callback<ReceivePackageResponse>() {
                    @Override
                    public void onResponse(Call<ReceivePackageResponse> call, Response<ReceivePackageResponse> response) {
                        // Both the HTTP status and the body's own success flag must be true; an
                        // HTTP 200 whose body reports failure leaves is_online unchanged.
                        if (response.isSuccessful() && response.body().getSuccess()) {
                            unsent.setIs_online(1);
                            SugarRecord.save(unsent);
                        }
                    }

                    @Override
                    public void onFailure(Call<ReceivePackageResponse> call, Throwable t) {
                        // A transport failure is only logged, and String.valueOf turns a null
                        // message into "null". The row keeps its old is_online value.
                        Log.e("unsent_sending_error", String.valueOf(t.getMessage()));
                    }
                });
    }
}
