/*
 * Application startup that loads the native library, fills AppConstants from its native methods
 * and from device info, and then starts two independent photo-upload loops. Each loop waits a
 * minute on the main looper and picks one queued photo for the logged-in user whose file is on
 * disk. It uploads that photo as a multipart request, and the matching callback class marks the
 * row on success and schedules the next pass. A pass that sends nothing schedules itself. Both
 * loops read users and queued rows through Sugar ORM, which onCreate initialises first.
 */
package pk.valletia.gov.rashanbox;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.google.gson.Gson;
import com.orm.SugarContext;
import com.orm.SugarRecord;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pk.valletia.gov.rashanbox.models.ImagesUploadModel;
import pk.valletia.gov.rashanbox.models.Unsent;
import pk.valletia.gov.rashanbox.network.ApiService;
import pk.valletia.gov.rashanbox.network.loginresponse.User;

import api.ApiClient;
import api.RequestBodies;

import app.utils.AppConstants;
import app.utils.AppPreferences;
import app.utils.AppUtils;
import app.utils.NetworkUtils;

import deviceinfo.DeviceInfoProvider;

import startup.AppInitializer;

public class BaseApplication extends MultiDexApplication {

    public static BaseApplication instance;
    public static Context appContext;
    static {
        // Loaded in the static initialiser so the native methods below are bound before onCreate
        // calls them.
        System.loadLibrary("native-lib");
    }

    /**
     * Implemented in the native library loaded above; onCreate calls each of the three once.
     */
    public static native String baseurl();
    public static native String appkey();
    public static native String apikey();

    @Override
    public final void onCreate() {
        super.onCreate();
        // Sugar ORM is set up here, before the upload passes that query records; those passes only
        // run a minute later on the same looper.
        SugarContext.init(this);
        AppInitializer.initialize(this);
        // The upload passes and both callbacks read instance for preferences, request headers and
        // the network check, so it must be set before the first pass runs.
        instance = this;
        appContext = getApplicationContext();
        AppConstants.apiBaseUrlKey=baseurl();
        appkey();
        AppConstants.apiKeyHeaderKey=apikey();
        try {
            // Only NameNotFoundException is caught, so a failed package lookup just leaves the app
            // version unsaved; device info has already been serialised to JSON by then.
            AppConstants.deviceInfoKey=new Gson().toJson(new DeviceInfoProvider(instance).getDeviceInfo());
            Log.e("DEVICE_INFO", AppConstants.deviceInfoKey);
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            // In the saveString calls shown, the value comes before the string key.
            AppPreferences.saveString(appContext,packageInfo.versionName,"header_app_version");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Each loop is started once here; every later pass comes from a callback or from a pass
        // rescheduling itself, so calling these again would start a second, parallel loop.
        schedulePendingUpload();
        scheduleUnsentUpload();
    }

    @Override
    public final void onTerminate()  {
        super.onTerminate();
    }

    /**
     * Posts one pending-image pass 60000 ms, one minute, later on the main thread; the pass itself
     * decides whether to upload or reschedule.
     */
    public final void schedulePendingUpload() {
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> uploadPendingImage(BaseApplication.this),
                60000
        );
    }
    public final void scheduleUnsentUpload() {
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> uploadUnsentImage(BaseApplication.this),
                60000
        );
    }


    /**
     * One pass of the unsent loop. It ends either by enqueuing exactly one upload, whose
     * UnsentUploadCallback schedules the next pass, or by scheduling the next pass directly, so
     * one chain stays alive. Example: queued rows A (file deleted), B and C (files present) make
     * this pass send B; once the server accepts B it is marked uploaded, and the pass a minute
     * later sends C.
     */
    public static void uploadUnsentImage(BaseApplication Application) {
        // Needs a stored user_login preference and a network connection; otherwise nothing is
        // queried.
        if (AppPreferences.getString(Application,"user_login")!=null && NetworkUtils.isNetworkAvailable(BaseApplication.instance)) {
            Log.e("unsent-service","image service to be called if image available");
            User user=SugarRecord.first(User.class);
            if(user!=null) {
                // Rows are matched on the user's CNIC in the USERNAME column.
                List<Unsent> unsent= SugarRecord.find(Unsent.class,"IMAGEUPLOADED = ? AND ISONLINE = ? AND USERNAME = ?","0","1",user.getCnic());
                if(unsent!=null && unsent.size()>0) {
                    // Starts as the first row so it has a value even when no file exists; in that
                    // case the exists check below fails and the pass reschedules.
                    Unsent unsent1 = unsent.get(0);
                    // A row whose photo is gone is passed over, so it does not hold up the others.
                    for (Unsent row : unsent) {
                        if (new File(row.getFilePath()).exists()) {
                            unsent1 = row;
                            break;
                        }
                    }
                    Log.e("image to be upload", unsent1.getFilePath());
                    File imageFile = new File(unsent1.getFilePath());
                    if (imageFile.exists()) {
                        // Each form field is sent as its own multipart part alongside the image
                        // part.
                        Map<String, RequestBody> map = new HashMap<>();
                        map.put("cnic", RequestBodies.toRequestBody(unsent1.getCnic()));
                        map.put("lat", RequestBodies.toRequestBody(unsent1.getLat()));
                        map.put("lng", RequestBodies.toRequestBody(unsent1.getLng()));
                        map.put("username", RequestBodies.toRequestBody(unsent1.getUsername()));
                        map.put("received_by", RequestBodies.toRequestBody(unsent1.getReceived_by()));
                        ApiService apiServices = new ApiClient().getApiService();
                        MultipartBody.Part image = RequestBodies.toImagePart(imageFile);
                        apiServices.uploadUnsentBeneficiaryImage(AppUtils.getRequestHeaders(BaseApplication.instance), image, map).enqueue(new UnsentUploadCallback(Application,unsent1));
                        // Returning here skips the reschedule at the end; the callback takes over
                        // scheduling on both success and failure.
                        return;
                    }
                }
            }
        }
        // Not logged in, offline, no user, nothing queued or every file missing: try again in a minute.
        Application.scheduleUnsentUpload();
    }

    /**
     * Same pass as uploadUnsentImage, but for ImagesUploadModel rows matched on UPLOADED and
     * USER_NAME. It also sends beneficiary_id, and ImagesUploadCallback handles the reply.
     */
    public static void uploadPendingImage(BaseApplication Application) {
        if (AppPreferences.getString(Application,"user_login")!=null && NetworkUtils.isNetworkAvailable(BaseApplication.instance)) {
            Log.e("service","image service to be called if image available");
            User user=SugarRecord.first(User.class);
            if(user!=null) {
                List<ImagesUploadModel> unsent= SugarRecord.find(ImagesUploadModel.class,"UPLOADED = ? AND USER_NAME = ?","0",user.getCnic());
                if(unsent!=null && unsent.size()>0) {
                    ImagesUploadModel unsent1 = unsent.get(0);
                    for (ImagesUploadModel row : unsent) {
                        if (new File(row.getFilePath()).exists()) {
                            unsent1 = row;
                            break;
                        }
                    }
                    Log.e("image to be upload", unsent1.getFilePath());
                    File imageFile = new File(unsent1.getFilePath());
                    if (imageFile.exists()) {
                        Map<String, RequestBody> map = new HashMap<>();
                        map.put("cnic", RequestBodies.toRequestBody(unsent1.getCnic()));
                        map.put("lat", RequestBodies.toRequestBody(unsent1.getLat()));
                        // On this model the lng field is filled from getLan.
                        map.put("lng", RequestBodies.toRequestBody(unsent1.getLan()));
                        map.put("beneficiary_id", RequestBodies.toRequestBody(unsent1.getBeneficiary_id()));
                        map.put("username", RequestBodies.toRequestBody(unsent1.getUserName()));
                        map.put("received_by", RequestBodies.toRequestBody(unsent1.getReceivedBy()));
                        ApiService apiServices = new ApiClient().getApiService();
                        MultipartBody.Part image = RequestBodies.toImagePart(imageFile);
                        apiServices.uploadBeneficiaryImage(AppUtils.getRequestHeaders(BaseApplication.instance), image, map).enqueue(new ImagesUploadCallback(Application,unsent1));
                        return;
                    }
                }
            }
        }
        // Reached whenever no request was enqueued, which keeps this loop going.
        Application.schedulePendingUpload();
    }
}
