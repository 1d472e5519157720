/*
 * Builds the app's view models, passing the Application to each constructor. create tests
 * modelClass against the listed classes in order and returns the first match; a class that matches
 * none throws IllegalArgumentException.
 */
package app.ui;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Used for passing params to view models
 */


public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;

    public ViewModelFactory(Application application) {
        this.application = application;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is true when modelClass is the listed class or a supertype of it, so a
        // broad type gets whichever listed class matches first. AddRecordViewModel is final, so a
        // request for it can only match its own check.
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(application);
        } else if (modelClass.isAssignableFrom(ProfileViewModel.class)) {
            return (T) new ProfileViewModel(application);
        } else if (modelClass.isAssignableFrom(EligibilityViewModel.class)) {
            return (T) new EligibilityViewModel(application);
        } else if (modelClass.isAssignableFrom(AddRecordViewModel.class)) {
            return (T) new AddRecordViewModel(application);
        } else if (modelClass.isAssignableFrom(ProgressViewModel.class)) {
            return (T) new ProgressViewModel(application);
        } else if (modelClass.isAssignableFrom(OtpViewModel.class)) {
            return (T) new OtpViewModel(application);
        } else if (modelClass.isAssignableFrom(ActivityViewModel.class)) {
            return (T) new ActivityViewModel(application);
        } else if (modelClass.isAssignableFrom(ResultViewModel.class)) {
            return (T) new ResultViewModel(application);
        } else if (modelClass.isAssignableFrom(AppViewModel.class)) {
            return (T) new AppViewModel(application);
        } else if (modelClass.isAssignableFrom(HistoryViewModel.class)) {
            return (T) new HistoryViewModel(application);
        } else if (modelClass.isAssignableFrom(SettingsViewModel.class)) {
            return (T) new SettingsViewModel(application);
        } else if (modelClass.isAssignableFrom(StockViewModel.class)) {
            return (T) new StockViewModel(application);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

}
