/*
 * Dialog button handler that finishes the given activity and then ends the whole process with exit
 * status 0, whichever button fired.
 */
package app.utils;

import android.app.Activity;
import android.content.DialogInterface;

public final class ExitAppListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ExitAppListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
        System.exit(0);
    }
}
