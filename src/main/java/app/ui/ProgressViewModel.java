/*
 * Holds the ProgressDialog and Context read by SendOtpCallback; the context must be an Activity
 * because of its dialog casts.
 */
package app.ui;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

public final class ProgressViewModel extends AndroidViewModel {
    public ProgressDialog progressDialog;
    public Context context;
    public ProgressViewModel(Application application) {
        super(application);
    }
}
