/*
 * Turns the date chosen in a DatePickerDialog into dd-MMM-yyyy text and writes it into the
 * firstText view of the owning fragment's binding; the mode picks which fragment type that binding
 * belongs to.
 */
package app.beneficiary;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;

import app.utils.AppUtils;

/**
 * Mode 0 writes into a DeliveryHistoryFragment and any other mode into an UnsentFragment, so the
 * fragment passed in must match its mode.
 */
public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final int mode;
    public final Fragment fragment;

    public DatePickerListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        switch (this.mode) {
            case 0: {
                DeliveryHistoryFragment deliveryHistoryFragment = (DeliveryHistoryFragment) this.fragment;
                // The picker's month is zero-based, so one is added and "0" is put in front: month
                // index 2 gives "03". The string is then parsed as yyyy-MM-dd and reformatted.
                String date = year + "-0" + (month + 1) + "-" + dayOfMonth;
                deliveryHistoryFragment.binding.firstText.setText(AppUtils.reformatDate(date, "yyyy-MM-dd", "dd-MMM-yyyy"));
                return;
            }
            default: {
                UnsentFragment unsentFragment = (UnsentFragment) this.fragment;
                String date = year + "-0" + (month + 1) + "-" + dayOfMonth;
                unsentFragment.binding.firstText.setText(AppUtils.reformatDate(date, "yyyy-MM-dd", "dd-MMM-yyyy"));
                return;
            }
        }
    }
}
