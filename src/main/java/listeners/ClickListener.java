/*
 * Back-button handler that closes its activity for kind 0 and does nothing for any other kind.
 */
package listeners;

import android.app.Activity;
import android.view.View;

/**
 * The header's back button of a screen: kind 0 closes the screen.
 */
public final class ClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Any kind other than 0 makes the click do nothing.
        if (kind == 0) {
            activity.finish();
        }
    }
}
