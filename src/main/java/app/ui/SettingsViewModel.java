package app.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.n;

/**
 * Adds only the flag that the callback sets when the server reports success.
 */
public final class SettingsViewModel extends SyncViewModel {

    public n<Boolean> settingsLoaded = new n<>();

    public SettingsViewModel(@NonNull Application application) {
        super(application);
    }
}
