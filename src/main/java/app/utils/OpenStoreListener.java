/*
 * Update-dialog OK handler that opens the place where a new build can be fetched, then ends the
 * process. The target is the stored link when it is a Google Drive URL; otherwise it is the Play
 * Store details page for this app's own package.
 */
package app.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class OpenStoreListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String storeUrl;

    public OpenStoreListener(Activity activity, String storeUrl) {
        this.activity = activity;
        this.storeUrl = storeUrl;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            Activity activity = this.activity;
            String storeUrl = this.storeUrl;


            // The store intent is built up front but used only when the stored link is not a Drive
            // URL.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName()));

            // a Google Drive link is opened directly, anything else goes to the store page
            activity.startActivity(!storeUrl.isEmpty() && storeUrl.contains("drive.google.com/")
                    ? new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl))
                    : intent);

            // These calls run only if startActivity succeeded. If it throws, for example because
            // no app handles market: links, or if storeUrl is null, the exception is swallowed and
            // the app keeps running.
            activity.finish();
            System.exit(0);
        } catch (Exception ignored) {
        }
    }
}
