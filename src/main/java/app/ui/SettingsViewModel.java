/*
 * Sync view model with a settingsLoaded flag, which SettingsCallback sets to true after settings
 * load successfully.
 */
package app.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

public final class SettingsViewModel extends SyncViewModel {

    public MutableLiveData<Boolean> settingsLoaded = new MutableLiveData<>();

    public SettingsViewModel(@NonNull Application application) {
        super(application);
    }
}
