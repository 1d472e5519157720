/*
 * Provides one reusable click listener per dialog kind. A button's tag must hold the AlertDialog
 * to close, and the kind decides whether the hosting activity also finishes. The instances hold no
 * state but the kind, so a single static instance serves every button of its kind.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * Shared button handlers for the dialogs of AppUtils, which put the dialog in the button's tag.
 * Every kind dismisses it; LISTENER_EXIT then also closes the screen that showed it.
 */
public final class DialogListeners implements View.OnClickListener {
    public final int kind;

    public DialogListeners(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        ((AlertDialog) v.getTag()).dismiss();
        // Only kind 10, LISTENER_EXIT, goes further. The button's context must then be an
        // Activity, otherwise the cast throws.
        if (kind == 10) {
            ((Activity) v.getContext()).finish();
        }
    }

    /**
     * Kinds 0 to 25 below differ only in their number; every one except 10 just dismisses.
     */
    public static final DialogListeners SYNC_FAILED = new DialogListeners(0);
    public static final DialogListeners SYNC_ERROR = new DialogListeners(1);
    public static final DialogListeners LOGIN_ERROR = new DialogListeners(2);
    public static final DialogListeners VALIDATION_ERROR = new DialogListeners(3);
    public static final DialogListeners RESULT_FAILED = new DialogListeners(4);
    public static final DialogListeners ADD_RECORD_FAILED = new DialogListeners(5);
    public static final DialogListeners HISTORY_ERROR = new DialogListeners(6);
    public static final DialogListeners CHANGE_ERROR = new DialogListeners(7);
    public static final DialogListeners SEND_OTP_ERROR = new DialogListeners(8);
    public static final DialogListeners OTP_ERROR = new DialogListeners(9);
    public static final DialogListeners LISTENER_EXIT = new DialogListeners(10);
    public static final DialogListeners LISTENER_INTERNET = new DialogListeners(11);
    public static final DialogListeners LISTENER_OTP_REQUIRED = new DialogListeners(12);
    public static final DialogListeners LISTENER_LOCATION = new DialogListeners(13);
    public static final DialogListeners STOCK_OFFLINE = new DialogListeners(14);
    public static final DialogListeners WRONG_OTP = new DialogListeners(15);
    public static final DialogListeners NO_INTERNET_ERROR = new DialogListeners(16);
    public static final DialogListeners NO_MILLS_ERROR = new DialogListeners(17);
    public static final DialogListeners CNIC_INVALID = new DialogListeners(18);
    public static final DialogListeners INVALID_QR = new DialogListeners(19);
    public static final DialogListeners UNASSIGN = new DialogListeners(20);
    public static final DialogListeners MANUAL_CNIC_INVALID = new DialogListeners(21);
    public static final DialogListeners DISMISS = new DialogListeners(22);
    public static final DialogListeners OTP_FAILURE = new DialogListeners(23);
    public static final DialogListeners NOT_AT_SALE_POINT = new DialogListeners(24);
    public static final DialogListeners SETTINGS_FAILURE = new DialogListeners(25);
}
