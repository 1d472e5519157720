/*
 * Extends SyncViewModel with history state: a separate context and progress dialog that
 * HistoryCallback uses, and the LiveData it fills with accepted history replies.
 */
package app.ui;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import pk.valletia.gov.rashanbox.network.activityhistory.HistoryResponse;

public final class HistoryViewModel extends SyncViewModel {
    public Context historyContext;
    public ProgressDialog historyProgressDialog;
    public MutableLiveData<HistoryResponse> historyLiveData=new MutableLiveData<>();
    public HistoryViewModel(Application application) {
        super(application);
    }
}
