/*
 * Runs a sync request and applies the reply to local storage. Settings and offline messages go to
 * preferences. Assigned beneficiaries go to the SugarRecord database, either merged by CNIC or
 * replacing all rows. A counter read from preferences and incremented is saved only when an update
 * is required, the body reports failure or the request fails outright; a successful sync or a
 * non-2xx reply leaves it unchanged. context must be set, and be an Activity, before sync is
 * called, since the callback reads the field again when the reply arrives.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.network.ApiService;
import pk.valletia.gov.rashanbox.network.sync.AssignBeneficiary;
import pk.valletia.gov.rashanbox.network.sync.SyncResponse;
import pk.valletia.gov.rashanbox.ui.activities.MainActivity;

import api.ApiClient;
import app.logging.Logger;
import com.orm.SugarRecord;
import app.utils.AppPreferences;
import app.utils.AppUtils;
import app.utils.DialogHelper;
import app.utils.FragmentNavigator;
import app.dialogs.DialogListeners;
import app.beneficiary.ui.DialogDismissListener;
import app.navigation.Navigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SyncViewModel extends androidx.lifecycle.AndroidViewModel {
	public androidx.lifecycle.MutableLiveData<Boolean> syncLiveData = new androidx.lifecycle.MutableLiveData<>();
	public ProgressDialog progressDialog;
	public Context context;

	public SyncViewModel(Application application) {
		super(application);
	}

	public final void sync(String lat, String lng, final String username, String source, final boolean isMerge) {
		progressDialog = AppUtils.showProgressDialog(context, "Data syncing please wait...");
		ApiService apiService = new ApiClient().apiService;
		HashMap<String, String> params = new HashMap<>();
		params.put("lat", lat);
		// Dashes are removed, so 12345-6789 is sent as 123456789.
		params.put("username", username.replaceAll("-", ""));
		params.put("lng", lng);
		final Context ctx = context;
		Integer count;
		try {
			// Preferences are initialised on demand. Any exception while reading falls back to a
			// count of 0, which becomes 1 after the increment.
			if (AppPreferences.preferences == null) {
				AppPreferences.init(ctx);
			}
			count = AppPreferences.preferences.getInt("sync_count", 0);
		}catch (Exception e){
			count= 0;
			Logger.logError("AppPreference",e);
		}
		count = count + 1;
		final int finalcount = count;
		Call<SyncResponse> call = apiService.sync(AppUtils.getRequestHeaders(context),params);
		call.enqueue(new Callback<SyncResponse>() {
			@Override
			public void onResponse(Call<SyncResponse> call, Response<SyncResponse> response) {
				AppUtils.dismissDialog(progressDialog);
				if (response.isSuccessful()) {
					SyncResponse syncResponse = response.body();
					// A version code above 14 in the settings stops the sync: only the count is
					// saved and an update dialog is shown, with no data stored.
					if (syncResponse.getSettings().getApp_version_code() > 14) {
						AppPreferences.setSyncCount(context, finalcount);
						DialogHelper.showUpdateDialog((Activity) context, syncResponse.getMessage(), syncResponse.getSettings().getApp_link());
					} else {
						if (syncResponse.getSuccess()) {
							AppPreferences.saveString(context, new Gson().toJson(syncResponse.getSettings()), "setting");
							AppPreferences.setFlag(context, "app_sync");
							AppPreferences.saveString(context, new Gson().toJson(syncResponse.getSyncData().getOfflineMessages()), "off_line_messages");
							List<AssignBeneficiary> list = syncResponse.getSyncData().getAssignBeneficiaries();
							// syncLiveData is set only when the list has entries; an empty list
							// leaves the stored beneficiaries and the LiveData unchanged.
							if (list.size() > 0) {
								if (isMerge) {
									for (int in = 0; in < list.size(); in++) {
										AssignBeneficiary b = list.get(in);
										// In merge mode each incoming record takes the id of the
										// first stored row with the same CNIC, plus its QR code,
										// received and unassign values, so save updates that row.
										// Records with no match are saved as new rows.
										List<AssignBeneficiary> orgBeneficiaryList = SugarRecord.find(AssignBeneficiary.class, "CNIC = ?", b.getCnic());
										if (orgBeneficiaryList != null && orgBeneficiaryList.size() > 0) {
											b.setId(orgBeneficiaryList.get(0).getId());
											b.setQrCode(orgBeneficiaryList.get(0).getQrCode());
											b.setIsReceived(orgBeneficiaryList.get(0).getIsReceived());
											b.setUnAssign(orgBeneficiaryList.get(0).getUnAssign());
										}
										SugarRecord.save(b);
									}
								} else {
									// Without merge, every stored beneficiary is deleted and the
									// new list is written in one transaction.
									SugarRecord.deleteAll(AssignBeneficiary.class);
									SugarRecord.saveInTx(list);
								}
								syncLiveData.setValue(true);
							}

							// source must not be null; only login and splash continue to
							// MainActivity.
							if (source.equals("login") || source.equals("splash")) {
								Navigator.openActivity(context, MainActivity.class);
							}
						} else {
							AppPreferences.setSyncCount(context, finalcount);
							AppUtils.showHtmlDialog(context, response.body().getMessage(), "", null, DialogListeners.SYNC_FAILED);
						}
					}
				} else {
					AppUtils.showHtmlDialog(context, response.message(), "", null, DialogDismissListener.DISMISS_28);
					// A 401 reply clears user data only outside merge mode.
					if(!isMerge) {
						if (response.code() == 401) {
							FragmentNavigator.popBackStack(context);
							AppUtils.clearUserData(context);
						}
					}
				}
			}

			@Override
			public void onFailure(Call<SyncResponse> call, Throwable t) {
				AppPreferences.setSyncCount(context, finalcount);
				AppUtils.dismissDialog(progressDialog);
				Log.e(t.getMessage(), String.valueOf(t.getMessage()));
				AppUtils.showErrorDialog((Activity) context,context.getString(R.string.api_failure));

			}
		});
	}

}
