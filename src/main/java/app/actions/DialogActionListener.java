package app.actions;

import android.app.Activity;
import android.view.View;

import app.binding.DeliveryFormBaseBinding;
import app.utils.AppUtils;
import app.utils.FragmentNavigator;

/**
 * Buttons of AppUtils.showStatusDialog, which keeps its dialog in AppUtils.dialog. Kind 2
 * ("Retry" after a failed delivery record) closes it and submits the delivery form again; kind 3
 * ("OK" after a recorded delivery) closes it and returns to the scan screen.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public DialogActionListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 2:
                AppUtils.dialog.cancel();
                ((DeliveryFormBaseBinding) owner).btnMarkDelivered.performClick();
                break;
            default:
                Activity activity = (Activity) owner;
                FragmentNavigator.popBackStack(activity);
                FragmentNavigator.navigateToTag(activity, "tag_fragment_scan");
                AppUtils.dialog.cancel();
                break;
        }
    }
}
