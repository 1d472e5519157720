package app.beneficiary;

import android.app.AlertDialog;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final ScanFragment fragment;

    public DialogClickListener(ScanFragment scanFragment, int i) {
        this.action = i;

        this.fragment = scanFragment;

    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // action 0 shows the collapsible layout, any other value dismisses the dialog and navigates
        switch (this.action) {
            case 0:
                this.fragment.binding.manualLayout.setVisibility(View.VISIBLE);
                return;
            default:
                ScanFragment scanFragment = this.fragment;
                scanFragment.getClass();
                ((AlertDialog) view.getTag()).dismiss();

                // Navigation goes through MainActivity's own nav item handler with the unlink
                // item, the same route ConfirmDialogClickListener takes when its flag is true.
                scanFragment.mainActivity.onNavItemClickListener(scanFragment.mainActivity.binding.menu.unlinkItem);
                return;
        }
    }
}
