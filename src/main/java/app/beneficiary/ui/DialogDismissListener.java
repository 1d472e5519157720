/*
 * Handles a view click according to an integer kind fixed at construction; thirty shared instances
 * cover kinds 0 to 29. Kinds 0 and 3 return without doing anything. Every other kind casts the
 * clicked view's tag to AlertDialog and dismisses it, including any value outside 0 to 28, which
 * reaches the default branch. Callers must therefore set the dialog as the view's tag before a
 * click can arrive.
 */
package app.beneficiary.ui;

import android.app.AlertDialog;
import android.view.View;

// Shared click handler; most kinds dismiss the AlertDialog stored in the clicked view's tag.
public final class DialogDismissListener implements View.OnClickListener {
    /**
     * Shared singletons let a caller attach one listener to many views without allocating; the
     * number passed in is the kind that the switch in onClick reads.
     */
    public static final DialogDismissListener NO_OP = new DialogDismissListener(0);
    public static final DialogDismissListener DISMISS_1 = new DialogDismissListener(1);
    public static final DialogDismissListener DISMISS_2 = new DialogDismissListener(2);
    public static final DialogDismissListener DISMISS_3 = new DialogDismissListener(3);
    public static final DialogDismissListener DISMISS_4 = new DialogDismissListener(4);
    public static final DialogDismissListener DISMISS_5 = new DialogDismissListener(5);
    public static final DialogDismissListener DISMISS_6 = new DialogDismissListener(6);
    public static final DialogDismissListener DISMISS_7 = new DialogDismissListener(7);
    public static final DialogDismissListener DISMISS_8 = new DialogDismissListener(8);
    public static final DialogDismissListener DISMISS_9 = new DialogDismissListener(9);
    public static final DialogDismissListener DISMISS_10 = new DialogDismissListener(10);
    public static final DialogDismissListener DISMISS_11 = new DialogDismissListener(11);
    public static final DialogDismissListener DISMISS_12 = new DialogDismissListener(12);
    public static final DialogDismissListener DISMISS_13 = new DialogDismissListener(13);
    public static final DialogDismissListener DISMISS_14 = new DialogDismissListener(14);
    public static final DialogDismissListener DISMISS_15 = new DialogDismissListener(15);
    public static final DialogDismissListener DISMISS_16 = new DialogDismissListener(16);
    public static final DialogDismissListener DISMISS_17 = new DialogDismissListener(17);
    public static final DialogDismissListener DISMISS_18 = new DialogDismissListener(18);
    public static final DialogDismissListener DISMISS_19 = new DialogDismissListener(19);
    public static final DialogDismissListener DISMISS_20 = new DialogDismissListener(20);
    public static final DialogDismissListener DISMISS_21 = new DialogDismissListener(21);
    public static final DialogDismissListener DISMISS_22 = new DialogDismissListener(22);
    public static final DialogDismissListener DISMISS_23 = new DialogDismissListener(23);
    public static final DialogDismissListener DISMISS_24 = new DialogDismissListener(24);
    public static final DialogDismissListener DISMISS_25 = new DialogDismissListener(25);
    public static final DialogDismissListener DISMISS_26 = new DialogDismissListener(26);
    public static final DialogDismissListener DISMISS_27 = new DialogDismissListener(27);
    public static final DialogDismissListener DISMISS_28 = new DialogDismissListener(28);
    /**
     * Kind 29 has no case of its own, so it reaches the default branch and dismisses.
     */
    public static final DialogDismissListener DISMISS_29 = new DialogDismissListener(29);
    /**
     * Read only by onClick; it is final, so a listener's behaviour cannot change after
     * construction.
     */
    public final int kind;
    /**
     * Accepts any int: negative values and values above 28 are not rejected and behave like the
     * default branch, so new DialogDismissListener(-1) dismisses.
     */
    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Every dismissing case makes the same call, so the constant attached to a view only
        // decides whether the click is ignored (kinds 0 and 3) or dismisses.
        switch (kind) {
            case 0:
                break; //NO OP
            case 1:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 2:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 3:
                // Kind 3 only breaks, so a view using DISMISS_3 leaves its dialog open just as
                // NO_OP does.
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
            case 10:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 11:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 12:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 13:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 14:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 15:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 16:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 17:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 18:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 19:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 20:
                ((AlertDialog) v.getTag()).dismiss();
                break;


            case 21:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 22:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 23:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 24:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 25:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 26:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 27:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            case 28:
                ((AlertDialog) v.getTag()).dismiss();
                break;
            // Catches kind 29 and any unlisted value, so dismissing is also the fallback for a
            // kind that has no case of its own.
            default:
                ((AlertDialog) v.getTag()).dismiss();
                break;
        }
    }
}
