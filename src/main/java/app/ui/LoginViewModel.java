/*
 * Adds nothing to SyncViewModel; LoginCallback uses its context, progress dialog and sync method.
 */
package app.ui;

import android.app.Application;

public final class LoginViewModel extends SyncViewModel {
    public LoginViewModel(Application application) {
        super(application);
    }
}
