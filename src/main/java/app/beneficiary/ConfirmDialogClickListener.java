/*
 * Runs when the confirm button of a ScanFragment dialog is clicked. It takes the AlertDialog
 * stored in the clicked view's tag and dismisses it, so a missing tag or a tag of another type
 * throws at this point. The flag set at construction then either opens MainActivity's unlink menu
 * item or clicks the scan button again.
 */
package app.beneficiary;

import android.app.AlertDialog;
import android.view.View;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final ScanFragment fragment;
    public final boolean navigateOnConfirm;

    public ConfirmDialogClickListener(ScanFragment scanFragment, boolean navigateOnConfirm) {
        this.fragment = scanFragment;
        this.navigateOnConfirm = navigateOnConfirm;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ScanFragment scanFragment = this.fragment;
        scanFragment.getClass();
        ((AlertDialog) view.getTag()).dismiss();
        if (this.navigateOnConfirm) {
            scanFragment.mainActivity.onNavItemClickListener(scanFragment.mainActivity.binding.menu.unlinkItem);
        } else {
            scanFragment.binding.scanButton.performClick();
        }
    }
}
