package app.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.n;

import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ReceivePackageResponse;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ValidateBeneficiaryResponse;

public final class EligibilityViewModel extends AndroidViewModel {
    public n<ValidateBeneficiaryResponse> validateBeneficiaryLiveData = new n<>();
    public n<ReceivePackageResponse> receivePackageLiveData = new n<>();
    public EligibilityViewModel(Application application) {
        super(application);
    }
}
