/*
 * Shares state with ResultCallback: the caller sets progressDialog and context before a request,
 * and resultLiveData receives the body of a successful reply.
 */
package app.ui;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;

import api.ApiResponse;

public final class ResultViewModel extends androidx.lifecycle.AndroidViewModel {

    public androidx.lifecycle.MutableLiveData<ApiResponse> resultLiveData = new androidx.lifecycle.MutableLiveData<>();
    public ProgressDialog progressDialog;
    public Context context;

    public ResultViewModel(Application application) {
        super(application);
    }
}
