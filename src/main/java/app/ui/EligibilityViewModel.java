/*
 * Carries the beneficiary validation and package receipt results to observers.
 * ValidateBeneficiaryCallback and ReceivePackageCallback set these only when the server reports
 * success.
 */
package app.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ReceivePackageResponse;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ValidateBeneficiaryResponse;

public final class EligibilityViewModel extends AndroidViewModel {
    /**
     * Both start with no value, so observers see nothing until an accepted reply arrives.
     */
    public MutableLiveData<ValidateBeneficiaryResponse> validateBeneficiaryLiveData = new MutableLiveData<>();
    public MutableLiveData<ReceivePackageResponse> receivePackageLiveData = new MutableLiveData<>();
    public EligibilityViewModel(Application application) {
        super(application);
    }
}
