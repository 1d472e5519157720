package app.beneficiary;

import android.app.AlertDialog;
import android.view.View;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final ScanFragment fragment;
    public final boolean navigateOnConfirm;

    public ConfirmDialogClickListener(ScanFragment scanFragment, boolean z) {
        this.fragment = scanFragment;
        this.navigateOnConfirm = z;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ScanFragment scanFragment = this.fragment;
        boolean z = this.navigateOnConfirm;
        scanFragment.getClass();
        ((AlertDialog) view.getTag()).dismiss();
        if (z) {
            scanFragment.mainActivity.onNavItemClickListener(scanFragment.mainActivity.binding.menu.unlinkItem);
        } else {
            scanFragment.binding.scanButton.performClick();
        }
    }
}
