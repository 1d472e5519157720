/*
 * Each new ApiClient builds its own Retrofit instance with Gson conversion and exposes one
 * generated ApiService through two fields.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import app.utils.AppConstants;

import pk.valletia.gov.rashanbox.network.ApiService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit on AppConstants.apiBaseUrlKey, which must end with '/'. Callbacks run on the
 * main thread, as on a device.
 */
public class ApiClient {

    public final ApiService apiService;
    /**
     * Holds the same instance as apiService, so either field can be used.
     */
    public final ApiService service;

    public ApiClient() {
        // No OkHttp client is supplied, so every ApiClient gets a fresh default client rather than
        // a shared one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.apiBaseUrlKey)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        apiService = retrofit.create(ApiService.class);
        service = apiService;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
