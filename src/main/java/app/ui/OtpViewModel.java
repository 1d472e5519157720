package app.ui;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public final class OtpViewModel extends AndroidViewModel {
    public MutableLiveData<String> otpLiveData = new MutableLiveData<>();
    public Context context;
    public ProgressDialog progressDialog;
    public OtpViewModel(Application application) {
        super(application);
    }
}
