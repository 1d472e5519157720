/*
 * Retrofit callback for one image upload of an offline row. Only a reply that reports success sets
 * image_uploaded and saves the row. A failed reply, or a transport error, leaves the flag
 * unchanged, so a later run picks the row up again.
 */
package helpers;

import android.util.Log;

import com.orm.SugarRecord;

import pk.valletia.gov.rashanbox.models.Unsent;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ReceivePackageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Outcome of one upload by ImageUploadWorkerForOffline: a reported success marks the row's image
 * uploaded; anything else leaves the row for a later run.
 */
public final class UploadCallback implements Callback<ReceivePackageResponse> {
    public final Unsent unsent;

    public UploadCallback(Unsent unsent) {
        this.unsent = unsent;
    }

    @Override
    public void onResponse(Call<ReceivePackageResponse> call, Response<ReceivePackageResponse> response) {
        // Both an HTTP success and the body's success flag are needed; anything else leaves
        // image_uploaded unchanged.
        if (response.isSuccessful() && response.body().getSuccess()) {
            unsent.setImage_uploaded(1);
            SugarRecord.save(unsent);
        }
    }

    @Override
    public void onFailure(Call<ReceivePackageResponse> call, Throwable t) {
        // The error is only logged, with a null message shown as "null"; the row is not changed.
        Log.e("image_uploading_error", String.valueOf(t.getMessage()));
    }
}
