/*
 * Click handler that clears the fragment back stack, opens a fresh scan screen and cancels the
 * dialog held in AppUtils.dialog.
 */
package app.utils;

import android.app.Activity;
import android.view.View;

public final class ScanNavigationListener implements View.OnClickListener {
    public final int action;
    public final Activity activity;

    public ScanNavigationListener(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 and every other value run the same steps.
        switch (action) {
            case 0:
                Activity activity = this.activity;
                FragmentNavigator.popBackStack(activity);
                FragmentNavigator.navigateToTag(activity, "tag_fragment_scan");
                // The dialog is cancelled after the pop and add have been queued, since both
                // fragment operations are asynchronous.
                AppUtils.dialog.cancel();
                break;
            default:
                activity = this.activity;
                FragmentNavigator.popBackStack(activity);
                FragmentNavigator.navigateToTag(activity, "tag_fragment_scan");
                AppUtils.dialog.cancel();
                break;
        }
    }
}
