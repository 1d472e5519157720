/*
 * A click listener tied to one dialog when it is built; pressing the view it is set on dismisses
 * that dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it was made for. DeliveryClickListener sets kind 1 on the image dialog's
 * button; no kind does anything else.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogButtonListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Runs the same way for any clicked view and any kind.
        this.dialog.dismiss();
    }
}
