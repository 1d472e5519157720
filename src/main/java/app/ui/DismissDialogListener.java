/*
 * Click listener that dismisses the AlertDialog stored as the clicked view's tag. Every case,
 * including the default, runs the same dismissal, so the index only tells the shared FIRST to
 * ELEVENTH instances apart and never changes behaviour. The callbacks in this package pass these
 * instances as the last argument of AppUtils.showHtmlDialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final int index;
    public DismissDialogListener(int i){
        index=i;
    }
    @Override
    public final void onClick(View v) {
        // The tag must be an AlertDialog. Another type throws ClassCastException, and a null tag
        // throws NullPointerException when dismiss is called.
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
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 7:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 8:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 9:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            default:
                ((AlertDialog) v.getTag()).dismiss();
                break;
        }
    }
    public static final DismissDialogListener FIRST = new DismissDialogListener(0);
    public static final DismissDialogListener SECOND = new DismissDialogListener(1);
    public static final DismissDialogListener THIRD = new DismissDialogListener(2);
    public static final DismissDialogListener FOURTH = new DismissDialogListener(3);
    public static final DismissDialogListener FIFTH = new DismissDialogListener(4);
    public static final DismissDialogListener SIXTH = new DismissDialogListener(5);
    public static final DismissDialogListener SEVENTH = new DismissDialogListener(6);
    public static final DismissDialogListener EIGHTH = new DismissDialogListener(7);
    public static final DismissDialogListener NINTH = new DismissDialogListener(8);
    public static final DismissDialogListener TENTH = new DismissDialogListener(9);
    /**
     * Index 10 has no case of its own. The default branch handles it with the same dismissal.
     */
    public static final DismissDialogListener ELEVENTH = new DismissDialogListener(10);

}
