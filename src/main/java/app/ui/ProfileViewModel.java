/*
 * Adds nothing to SyncViewModel; it gives the profile screen its own instance of that state.
 */
package app.ui;

import android.app.Application;

public final class ProfileViewModel extends SyncViewModel {
    public ProfileViewModel(Application application) {
        super(application);
    }
}
