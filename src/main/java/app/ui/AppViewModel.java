/*
 * Application-scoped view model that holds nothing beyond the Application it receives.
 */
package app.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public final class AppViewModel extends AndroidViewModel {

    public AppViewModel(@NonNull Application application) {
        super(application);

    }


}
