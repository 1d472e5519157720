/*
 * Holds the Context and ProgressDialog that OtpLiveDataCallback reads; the context must be an
 * Activity for its failure dialog.
 */
package app.ui;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

public final class OtpViewModel extends AndroidViewModel {
    public Context context;
    public ProgressDialog progressDialog;
    public OtpViewModel(Application application) {
        super(application);
    }
}
