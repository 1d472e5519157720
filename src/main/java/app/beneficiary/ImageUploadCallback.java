/*
 * Handles the server reply to a beneficiary image upload. On success the local ImagesUploadModel
 * row is marked uploaded and the server's beneficiary total is saved, while a 401 pops the back
 * stack and clears user data.
 */
package app.beneficiary;

import android.content.Context;
import android.util.Log;

import pk.valletia.gov.rashanbox.BaseApplication;
import pk.valletia.gov.rashanbox.models.ImagesUploadModel;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ReceivePackageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.orm.SugarRecord;
import app.utils.AppPreferences;
import app.utils.AppUtils;
import app.utils.FragmentNavigator;

public final class ImageUploadCallback implements Callback<ReceivePackageResponse> {
    public final ImagesUploadModel model;
    public final Context context;

    public ImageUploadCallback(ImagesUploadModel imagesUploadModel, Context context) {
        this.model = imagesUploadModel;
        this.context = context;
    }

    @Override
    public final void onFailure(Call<ReceivePackageResponse> call, Throwable th) {
        // A network failure is only logged, so the row keeps uploaded "0".
        Log.e("image_uploading_error", String.valueOf(th.getMessage()));
    }

    @Override
    public final void onResponse(Call<ReceivePackageResponse> call, Response<ReceivePackageResponse> response) {
        if (response.isSuccessful()) {
            ReceivePackageResponse body = response.body();
            Log.e("image_uploading_info", body.getMessage());
            if (body.getSuccess()) {
                // Overwrites the stored count with the server's total instead of adding to it.
                AppPreferences.saveString(BaseApplication.instance, body.geData().getTotal_beneficiaries(), "beneficiary_count");
                // DeliveryDetailFragment deletes a row flagged "1" the next time it opens that
                // beneficiary without a server image.
                this.model.setUploaded("1");
                SugarRecord.save(this.model);
            }
        } else if (response.code() == 401) {
            FragmentNavigator.popBackStack(this.context);
            AppUtils.clearUserData(this.context);
        }
    }
}
