package app.ui;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.lifecycle.n;

import pk.valletia.gov.rashanbox.network.activityhistory.HistoryResponse;

public final class HistoryViewModel extends SyncViewModel {
    public Context context2;
    public ProgressDialog progressDialog2;
    public n<HistoryResponse> historyLiveData=new n<>();
    public HistoryViewModel(Application application) {
        super(application);
    }
}
