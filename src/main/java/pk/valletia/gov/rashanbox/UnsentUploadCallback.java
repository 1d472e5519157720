/*
 * Retrofit callback for one upload in BaseApplication's unsent-image loop. When the response
 * succeeds and its success flag is true, the row's image flag is set to 1 and saved, which drops
 * it from the IMAGEUPLOADED = 0 query. A 401 clears user data. Both onResponse and onFailure
 * schedule the next pass, so the loop continues, and a rejected or failed row is retried a minute
 * later.
 */
package pk.valletia.gov.rashanbox;

import android.util.Log;

import com.orm.SugarRecord;

import pk.valletia.gov.rashanbox.models.Unsent;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ReceivePackageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.utils.AppUtils;

public final class UnsentUploadCallback implements Callback<ReceivePackageResponse> {
    public final BaseApplication application;
    public final Unsent unsent;

    public UnsentUploadCallback(BaseApplication application, Unsent unsent) {
        this.application = application;
        this.unsent = unsent;
    }

    @Override
    public void onResponse(Call<ReceivePackageResponse> call, Response<ReceivePackageResponse> response) {
        if(response.isSuccessful()){
            ReceivePackageResponse data=response.body();
            Log.e("image_uploading_info",data.getMessage());
            if(data.getSuccess()){
                unsent.setImage_uploaded(1);
                SugarRecord.save(unsent);
            }
        }else if(response.code()==401){
            AppUtils.clearUserData(BaseApplication.instance);
        }
        application.scheduleUnsentUpload();
    }

    @Override
    public void onFailure(Call<ReceivePackageResponse> call, Throwable t) {
        Log.e("image_uploading_error",String.valueOf(t.getMessage()));
        application.scheduleUnsentUpload();
    }
}
