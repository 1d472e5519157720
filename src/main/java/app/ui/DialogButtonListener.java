/*
 * Shared click listener for dialog buttons. Each instance keeps an index fixed at construction.
 * Index 6 cancels the shared AppUtils.dialog, and every other index dismisses the AlertDialog
 * stored as the clicked view's tag. The static FIRST to EIGHTH instances cover indices 0 to 7, so
 * callers reuse them instead of constructing new ones.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import app.utils.AppUtils;

public final class DialogButtonListener implements View.OnClickListener {
    public final int index;
    public DialogButtonListener(int i){
        index=i;
    }
    @Override
    public final void onClick(View v) {
        // For every index but 6, the view's tag must hold an AlertDialog. Any other tag throws
        // ClassCastException, and a missing tag throws NullPointerException on dismiss.
        switch (index) {
            case 0:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 1:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 2:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 3:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 4:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 5:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 6:
                // Only SEVENTH reaches this branch. It ignores the view's tag and acts on
                // AppUtils.dialog instead.
                AppUtils.dialog.cancel();
                break;
            default:
                ((AlertDialog) v.getTag()).dismiss();
                break;
        }
    }
    public static final DialogButtonListener FIRST = new DialogButtonListener(0);
    public static final DialogButtonListener SECOND = new DialogButtonListener(1);
    public static final DialogButtonListener THIRD = new DialogButtonListener(2);
    public static final DialogButtonListener FOURTH = new DialogButtonListener(3);
    public static final DialogButtonListener FIFTH = new DialogButtonListener(4);
    public static final DialogButtonListener SIXTH = new DialogButtonListener(5);
    public static final DialogButtonListener SEVENTH = new DialogButtonListener(6);
    /**
     * Index 7 matches no case, so EIGHTH takes the default branch and dismisses the tagged dialog.
     */
    public static final DialogButtonListener EIGHTH = new DialogButtonListener(7);

}
