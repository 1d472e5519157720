/*
 * Callback that hands a finished AlertDialog and its string result to a listener.
 */
package dialogs;

import android.app.AlertDialog;

public interface DialogResultListener {
    void onDialogResult(AlertDialog alert, String data);
}
