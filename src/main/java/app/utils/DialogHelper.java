/*
 * Builds and shows two modal dialogs. The first is a forced-update prompt whose buttons hand off
 * to OpenStoreListener and ExitAppListener. The second is a custom-layout success dialog whose
 * single button reports "Ok" through DialogActionListener. Neither can be cancelled, so a button
 * press is the only way out.
 */
package app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

import dialogs.DialogResultListener;

public final class DialogHelper {

    /**
     * OK goes through OpenStoreListener and CANCEL through ExitAppListener. Both end the process,
     * and back or outside taps do nothing, so the app cannot be used past this dialog.
     */
    public static void showUpdateDialog(Activity activity, String message, String storeUrl) {
        // Uses the AppCompat builder, while showDeliveredDialog uses the platform
        // android.app.AlertDialog.
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);

        dialogBuilder.setTitle("App Update");
        dialogBuilder.setMessage(message);

        dialogBuilder.setPositiveButton("OK", new OpenStoreListener(activity, storeUrl));
        dialogBuilder.setNegativeButton("CANCEL", new ExitAppListener(activity));
        dialogBuilder.setCancelable(false);

        Dialog dialog = dialogBuilder.create();

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void showDeliveredDialog(Context context, String message, DialogResultListener handler) {
        // The layout is inflated with no parent because the dialog supplies the window it is
        // placed in.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_delivered_successfully, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        AlertDialog dialog = builder.create();
        // This runs after create() so that the dialog's window exists. A transparent background
        // lets the layout's own shape show without the default frame.
        dialog.getWindow()
                .setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        CustomTextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(message);

        // Action 0 makes DialogActionListener report "Ok". Since that listener does not close the
        // dialog, the handler receives the dialog so it can dismiss it.
        view.findViewById(R.id.btnDon)
                .setOnClickListener(new DialogActionListener(handler, dialog, 0));

        dialog.show();
    }
}
