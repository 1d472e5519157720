/*
 * Click handler for the main screen that is chosen by a fixed kind number. The unsent badge starts
 * the upload of unsent rows, the video tutorial icon closes the drawer and opens the tutorial
 * fragment by tag, and every other kind goes to the activity's drawer-item handler.
 */
package listeners;

import android.view.View;

import app.utils.FragmentNavigator;

import pk.valletia.gov.rashanbox.ui.activities.MainActivity;

/**
 * Clicks of the main screen: 0 is the unsent badge (sync), 1 and 2 are drawer items, 3 is the
 * menu's video tutorial icon.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public ActivityClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                MainActivity.uploadUnsent(activity);
                break;
            // The drawer is closed before the navigation, so the tutorial fragment opens with the
            // drawer shut.
            case 3:
                activity.binding.drawerLayout.closeDrawers();
                FragmentNavigator.navigateToTag(activity, "tag_fragment_cbt");
                break;
            // Kinds 1 and 2, and any other kind not listed, pass the clicked view on, so the
            // activity tells the items apart by the view.
            default:
                activity.onNavItemClickListener(v);
        }
    }
}
