/*
 * WorkManager worker that uploads the photo of one stored Unsent record per run. It only acts when
 * a login is saved and the network is up. The photo goes as a multipart request together with the
 * record's CNIC, coordinates, username and receiver. The reply is handled asynchronously by
 * UploadCallback.
 */
package pk.valletia.gov.rashanbox.utils;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import api.ApiClient;
import api.RequestBodies;
import com.orm.SugarRecord;
import app.utils.AppPreferences;
import app.utils.AppUtils;
import app.utils.NetworkUtils;
import helpers.UploadCallback;
import pk.valletia.gov.rashanbox.BaseApplication;
import pk.valletia.gov.rashanbox.models.Unsent;
import pk.valletia.gov.rashanbox.network.ApiService;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ReceivePackageResponse;
import retrofit2.Call;

public class ImageUploadWorkerForOffline extends Worker {
    public ImageUploadWorkerForOffline(
            Context context,
            WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final Result doWork() {

        // A missing login makes the run a no-op that still reports success.
        if (AppPreferences.getString(getApplicationContext(), "user_login") != null) {
            // Do the work here--in this case, upload the images.
            if(NetworkUtils.isNetworkAvailable(BaseApplication.instance)) {

                Log.e("unsent-service","image service to be called if image available");

                // Selects rows whose image is not uploaded (0) and whose online flag is 1.
                String[] args = new String[]{"0", "1"};
                List<Unsent> unsentList = SugarRecord.find(Unsent.class, "IMAGEUPLOADED = ? AND ISONLINE = ?", args);

                if (unsentList != null && unsentList.size() > 0) {
                    // Default pick is the first row. The loop below moves to the first row whose
                    // file exists.
                    Unsent unsent = unsentList.get(0);
                    // A row whose photo is gone is passed over, so it does not hold up the others.
                    for (Unsent row : unsentList) {
                        if (new File(row.getFilePath()).exists()) {
                            unsent = row;
                            break;
                        }
                    }

                    Log.e("image to be upload",unsent.getFilePath());

                    File file = new File(unsent.getFilePath());
                    // If every file is gone, nothing is sent and the rows stay as they are.
                    if (file.exists()) {
                        // Each form field is wrapped as its own request body. The keys are the
                        // part names the upload call sends.
                        HashMap<String, RequestBody> data = new HashMap<>();
                        data.put("cnic"            , RequestBodies.toRequestBody(unsent.getCnic()));
                        data.put("lat"             , RequestBodies.toRequestBody(unsent.getLat()));
                        data.put("lng"             , RequestBodies.toRequestBody(unsent.getLng()));
                        data.put("username"        , RequestBodies.toRequestBody(unsent.getUsername()));
                        data.put("received_by"     , RequestBodies.toRequestBody(unsent.getReceived_by()));
                        ApiService service = new ApiClient().service;
                        // Request headers are built from the application instance, and the photo
                        // becomes the image part.
                        Call<ReceivePackageResponse> call = service.uploadUnsentBeneficiaryImage(AppUtils.getRequestHeaders(BaseApplication.instance),RequestBodies.toImagePart(file), data);
                        // enqueue returns at once, so the run reports success before the server
                        // answers, and a failed upload does not trigger a WorkManager retry.
                        call.enqueue(new UploadCallback(unsent));
                    }
                }
            }
        }
        // Indicate whether the work finished successfully with the Result
        return Result.success();
    }
}
