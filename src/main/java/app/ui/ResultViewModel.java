package app.ui;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;

import app.api.ApiResponse;

public final class ResultViewModel extends androidx.lifecycle.AndroidViewModel {

    public androidx.lifecycle.n<ApiResponse> resultLiveData = new androidx.lifecycle.n<>();
    /**
     * The caller must set progressDialog and context before ResultCallback runs, since it reads
     * both.
     */
    public ProgressDialog progressDialog;
    public Context context;

    public ResultViewModel(Application application) {
        super(application);
    }
}
