package app.beneficiary.ui;

import androidx.lifecycle.Observer;

import pk.valletia.gov.rashanbox.ui.activities.MainActivity;

/**
 * One listener class for several screens, picked by kind. Kind 4 refreshes MainActivity's unsent
 * count when a sync reports, and kinds 7 and 9 are the item listeners of DeliveryHistoryAdapter and
 * UnsentAdapter, whose listeners read their fragment from screen.
 */
public final class ScreenListener implements Observer, DeliveryHistoryAdapter.ItemActionListener, UnsentAdapter.ItemListener {
    public final int kind;
    public final Object screen;

    public ScreenListener(Object screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 4:
                ((MainActivity) this.screen).refreshUnsentCount();
                return;
            default:
                // The adapter listeners observe no data.
                return;
        }
    }
}
