/*
 * Declares the Retrofit HTTP endpoints as POST calls whose paths are relative to the base URL
 * configured when Retrofit is built. Each method takes a header map supplied by the caller, so
 * authorization and other headers must be added on every call. Most methods send a body serialized
 * by the configured converter; the multipart ones send one file part plus named text parts. Each
 * returns a Call that sends nothing until execute() or enqueue() is invoked, and a Call can run
 * only once.
 */
package pk.valletia.gov.rashanbox.network;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pk.valletia.gov.rashanbox.network.activityhistory.HistoryResponse;
import pk.valletia.gov.rashanbox.network.addrecordresponse.AddRecordResponse;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ReceivePackageResponse;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ValidateBeneficiaryResponse;
import pk.valletia.gov.rashanbox.network.forgotPasswordResponse.SendOtpResponse;
import pk.valletia.gov.rashanbox.network.loginresponse.LoginResponse;
import pk.valletia.gov.rashanbox.network.millslistingresponse.MillsListingResponse;
import pk.valletia.gov.rashanbox.network.request.unlinkUser.UnlinkRequest;
import pk.valletia.gov.rashanbox.network.request.unsent.OfflineRequest;
import pk.valletia.gov.rashanbox.network.stats.StatsResponse;
import pk.valletia.gov.rashanbox.network.sync.SyncResponse;

import api.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiService {

    /**
     * These paths have no leading slash, so Retrofit resolves them against the base URL's path;
     * adding a slash would make them resolve from the host root.
     */
    @POST("send-otp")
    Call<SendOtpResponse> getOTP(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, String> body
    );


    @POST("login")
    Call<LoginResponse> login(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, String> body
    );

    /**
     * A body typed Map<String, Object> lets callers mix value types, such as strings and numbers,
     * with each value serialized according to its runtime type.
     */
    @POST("validate-beneficiary")
    Call<ValidateBeneficiaryResponse> validateBeneficiary(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, Object> body
    );


    @POST("sync")
    Call<SyncResponse> sync(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, String> body
    );

    @POST("Subsidy/Stock")
    Call<ApiResponse> stock(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, Object> body
    );

    @POST("Subsidy/Add_V2")
    Call<AddRecordResponse> addRecord(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, Object> body
    );

    @Multipart
    @POST("upload-beneficiary-image")
    Call<ReceivePackageResponse> uploadBeneficiaryImage(
            @HeaderMap Map<String, String> headers,
            @Part MultipartBody.Part file,
            @PartMap Map<String, RequestBody> formData
    );

    /**
     * receivePackage is overloaded on the same path. This version posts a converter-serialized
     * body, and the multipart version below is chosen when a file part and form map are passed.
     */
    @POST("receive-package")
    Call<ReceivePackageResponse> receivePackage(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, Object> body
    );

    /**
     * The same endpoint is sent as multipart here, so the server receives the fields as form parts
     * rather than as a serialized body.
     */
    @Multipart
    @POST("receive-package")
    Call<ReceivePackageResponse> receivePackage(
            @HeaderMap Map<String, String> headers,
            @Part MultipartBody.Part file,
            @PartMap Map<String, RequestBody> formData
    );

    @Multipart
    @POST("upload-sync-image")
    Call<ReceivePackageResponse> uploadUnsentBeneficiaryImage(
            @HeaderMap Map<String, String> headers,
            @Part MultipartBody.Part file,
            @PartMap Map<String, RequestBody> formData
    );

    /**
     * This endpoint takes a typed OfflineRequest rather than a map, so its JSON keys come from
     * that class's field mapping.
     */
    @POST("sync-beneficiary")
    Call<ReceivePackageResponse> submitOffline(
            @HeaderMap Map<String, String> headers,
            @Body OfflineRequest body
    );


    @POST("unsync-beneficiary")
    Call<ApiResponse> unlinkUser(
            @HeaderMap Map<String, String> headers,
            @Body UnlinkRequest body
    );


    @POST("beneficiary-history")
    Call<HistoryResponse> activityHistory(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, Object> body
    );

    @POST("Subsidy/Stats")
    Call<StatsResponse> stats(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, String> body
    );


    /**
     * The body map has Integer values, so every field sent to this endpoint is numeric.
     */
    @POST("General/MillList")
    Call<MillsListingResponse> getMillsList(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, Integer> body
    );


    @POST("user/UpdateBank")
    Call<ApiResponse> updateBank(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, String> body
    );


    @POST("change-password")
    Call<ApiResponse> changePassword(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, String> body
    );

    @POST("reset-password")
    Call<ApiResponse> resetPassword(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, String> body
    );

    /**
     * Logout still receives the caller's headers, so the same credentials used for other calls
     * must be supplied here.
     */
    @POST("logout")
    Call<ApiResponse> logout(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, String> body
    );
}
