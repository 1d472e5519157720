/*
 * Each click passes the stored dialog to handler together with a result string picked by the
 * action code fixed at construction. Nothing here dismisses the dialog, so closing it is left to
 * the handler.
 */
package app.utils;

import android.app.AlertDialog;
import android.view.View;

import dialogs.DialogResultListener;

/**
 * Only 0 ("Ok") and 3 ("scan") differ. Every other code, including negatives and values above 3,
 * reports "search_again".
 */
public final class ScanDialogListener implements View.OnClickListener {
    public final int action;
    public final DialogResultListener handler;
    public final AlertDialog dialog;

    /**
     * The action cannot change after construction, so a listener built with 3 reports "scan" on
     * every click.
     */
    public ScanDialogListener(DialogResultListener handler, AlertDialog dialog, int action) {
        this.action = action;
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Cases 1 and 2 give the same result as the default.
        switch (action) {
            case 0:
                handler.onDialogResult(dialog, "Ok");
                break;
            case 1:
                handler.onDialogResult(dialog, "search_again");
                break;
            case 2:
                handler.onDialogResult(dialog, "search_again");
                break;
            case 3:
                handler.onDialogResult(dialog, "scan");
                break;
            default:
                handler.onDialogResult(dialog, "search_again");
                break;
        }
    }
}
