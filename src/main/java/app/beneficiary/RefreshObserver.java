/*
 * Reloads the unlink fragment's beneficiary list whenever the observed LiveData emits, ignoring
 * the emitted value itself.
 */
package app.beneficiary;

import androidx.lifecycle.Observer;

public final class RefreshObserver implements Observer {
    public final UnlinkUserFragment fragment;
    public RefreshObserver(UnlinkUserFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onChanged(Object data) {

        this.fragment.loadBeneficiaries();
    }
}
