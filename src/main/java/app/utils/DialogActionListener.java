/*
 * Click handler that passes its dialog and a fixed result string to a DialogResultListener. The
 * string is picked by the action code given at construction, and the dialog is not dismissed here.
 */
package app.utils;

import android.app.AlertDialog;
import android.view.View;

import dialogs.DialogResultListener;

public final class DialogActionListener implements View.OnClickListener {

    public final int action;
    public final DialogResultListener handler;
    public final AlertDialog dialog;

    public DialogActionListener(DialogResultListener handler, AlertDialog dialog, int action) {
        this.action = action;
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 sends "Ok" and 1 sends "search_again"; any other value, such as 2 or -1, sends
        // "take_image".
        switch (action) {
            case 0:
                handler.onDialogResult(dialog, "Ok");
                break;
            case 1:
                handler.onDialogResult(dialog, "search_again");
                break;
            default:
                handler.onDialogResult(dialog, "take_image");
                break;
        }
    }
}
