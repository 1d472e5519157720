package app.ui;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.n;

public final class OtpViewModel extends AndroidViewModel {
    public n<String> otpLiveData = new n<>();
    public Context context;
    public ProgressDialog progressDialog;
    public OtpViewModel(Application application) {
        super(application);
    }
}
