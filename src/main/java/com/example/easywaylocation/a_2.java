package com.example.easywaylocation;

import androidx.lifecycle.Observer;

import app.beneficiary.BankDetailsFragment;

/**
 * Observer of BankDetailsFragment's update result (kind 14). The server has accepted and keeps the
 * bank details (a later login answers them), so the screen is left.
 */
public final class a_2 implements Observer {
    public final Object n;

    public a_2(Object n, int kind) {
        this.n = n;
    }

    @Override
    public final void onChanged(Object obj) {
        BankDetailsFragment fragment = (BankDetailsFragment) this.n;
        // Left as by the back button, which also shows the screen under it with its title.
        fragment.requireActivity().onBackPressed();
    }
}
