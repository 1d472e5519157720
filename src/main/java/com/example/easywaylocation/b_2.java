package com.example.easywaylocation;

import androidx.lifecycle.Observer;

import app.beneficiary.ui.HistoryAdapter;
import app.beneficiary.ui.HistoryAdapter2;
import pk.valletia.gov.rashanbox.ui.activities.MainActivity;

/**
 * One listener class for several screens, picked by kind. Kind 4 refreshes MainActivity's unsent
 * count when a sync reports, and kinds 7 and 9 are the item listeners of HistoryAdapter and
 * HistoryAdapter2, whose listeners read their fragment from n.
 */
public final class b_2 implements Observer, HistoryAdapter.ItemActionListener, HistoryAdapter2.ItemListener {
    public final int kind;
    public final Object n;

    public b_2(Object n, int kind) {
        this.kind = kind;
        this.n = n;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 4:
                ((MainActivity) this.n).refreshUnsentCount();
                return;
            default:
                // The adapter listeners observe no data.
                return;
        }
    }
}
