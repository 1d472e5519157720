/*
 * Click handler for the main screen, chosen by a fixed kind number. Kind 0 opens the drawer from
 * the start edge. Kind 5 closes the logout dialog stored in the view's tag and logs the user out.
 * Every other kind goes to the activity's drawer-item handler.
 */
package listeners;

import android.app.AlertDialog;
import android.view.View;

import androidx.core.view.GravityCompat;

import app.utils.AppUtils;

import pk.valletia.gov.rashanbox.ui.activities.MainActivity;

/**
 * Clicks of the main screen: 0 opens the drawer, 1 to 4, 6 and 7 are drawer items, 5 is the
 * logout dialog's confirm button (the dialog is its tag).
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public IndexedClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.binding.drawerLayout.openDrawer(GravityCompat.START);
                break;
            case 5:
                ((AlertDialog) v.getTag()).dismiss();
                AppUtils.logout(activity);
                break;
            default:
                // Kinds 1 to 4, 6, 7 and any other kind pass the view on, so the activity tells
                // the items apart by the view.
                activity.onNavItemClickListener(v);
        }
    }
}
