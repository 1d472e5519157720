/*
 * Keeps the fragment it was built for and answers every emitted value by going back.
 */
package app.beneficiary;

import androidx.lifecycle.Observer;

/**
 * Observer of BankDetailsFragment's update result. The server has accepted and keeps the bank
 * details (a later login answers them), so the screen is left.
 */
public final class BankDetailsResultObserver implements Observer {
    public final BankDetailsFragment fragment;

    public BankDetailsResultObserver(BankDetailsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The emitted object is never read. requireActivity throws IllegalStateException if a value
     * arrives while the fragment is detached.
     */
    @Override
    public final void onChanged(Object obj) {
        // Left as by the back button, which also shows the screen under it with its title.
        fragment.requireActivity().onBackPressed();
    }
}
