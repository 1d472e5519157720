package app.beneficiary;

import androidx.lifecycle.o_2;

/**
 * Reloads the beneficiary list on each refresh emission; the emitted value is ignored.
 */
public final class RefreshObserver implements o_2 {
    public final UnlinkUserFragment fragment;
    public RefreshObserver(UnlinkUserFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void g(Object data) {
        UnlinkUserFragment fragment = this.fragment;
        int i = UnlinkUserFragment.defaultCode;

        fragment.loadBeneficiaries();
    }
}
