/*
 * Retrofit callback for one pending-image upload in the loop that BaseApplication runs. A
 * successful response with a true success flag saves the returned beneficiary count to preferences
 * and marks the row uploaded, so the next UPLOADED = 0 query no longer returns it. A 401 clears
 * the user's data. Every outcome, failure included, schedules the next pass, and a row the server
 * rejects stays at 0 and is tried again a minute later.
 */
package pk.valletia.gov.rashanbox;

import android.util.Log;

import com.orm.SugarRecord;

import pk.valletia.gov.rashanbox.models.ImagesUploadModel;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ReceivePackageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.utils.AppPreferences;
import app.utils.AppUtils;

public final class ImagesUploadCallback implements Callback<ReceivePackageResponse> {
    public final BaseApplication application;
    public final ImagesUploadModel model;

    public ImagesUploadCallback(BaseApplication application, ImagesUploadModel model) {
        this.application = application;
        this.model = model;
    }

    @Override
    public void onResponse(Call<ReceivePackageResponse> call, Response<ReceivePackageResponse> response) {
        if(response.isSuccessful()){
            ReceivePackageResponse data=response.body();
            Log.e("image_uploading_info",data.getMessage());
            if(data.getSuccess()){
                AppPreferences.saveString(BaseApplication.instance,data.geData().getTotal_beneficiaries(),"beneficiary_count");
                model.setUploaded("1");
                SugarRecord.save(model);
            }
        }else if(response.code()==401){
            AppUtils.clearUserData(BaseApplication.instance);
        }
        application.schedulePendingUpload();
    }

    @Override
    public void onFailure(Call<ReceivePackageResponse> call, Throwable t) {
        Log.e("image_uploading_error",String.valueOf(t.getMessage()));
        application.schedulePendingUpload();
    }
}
