/*
 * Holds the form binding that AddRecordCallback passes to its status dialog; it stays null until a
 * caller sets it.
 */
package app.ui;

import android.app.Application;

import app.binding.DeliveryFormBaseBinding;

public final class AddRecordViewModel extends androidx.lifecycle.AndroidViewModel {
    public DeliveryFormBaseBinding binding;

    public AddRecordViewModel(Application application) {
        super(application);
    }

}
