package com.example.easywaylocation;

import androidx.lifecycle.Observer;

import com.orm.SugarRecord;

import app.beneficiary.BankDetailsFragment;
import pk.valletia.gov.rashanbox.network.loginresponse.User;

/**
 * Observer of BankDetailsFragment's update result (kind 14). The server has accepted the bank
 * details, so they are kept on the stored user and the screen is left.
 */
public final class a_2 implements Observer {
    public final int kind;
    public final Object n;

    public a_2(Object n, int kind) {
        this.kind = kind;
        this.n = n;
    }

    @Override
    public final void onChanged(Object obj) {
        BankDetailsFragment fragment = (BankDetailsFragment) this.n;
        User user = SugarRecord.first(User.class);
        if (user != null) {
            user.setAccountTitle(fragment.binding.etAccountTitle.getText().toString().trim());
            user.setAccountNo(fragment.binding.etRaastId.getText().toString().trim());
            user.setBankName(fragment.binding.etBankName.getText().toString().trim());
            SugarRecord.save(user);
        }
        fragment.requireActivity().getSupportFragmentManager().popBackStack();
    }
}
