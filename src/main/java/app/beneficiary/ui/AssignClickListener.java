/*
 * Kind 0 repeats the row toggle for the checkbox itself, and the default kind validates and
 * submits the stock dialog. Callers must pass an UnlinkUserAdapter, view holder and
 * AssignBeneficiary for kind 0. Otherwise they must pass a StockFragment, a code string and the
 * bag-count EditText, because each field is cast according to kind.
 */
package app.beneficiary.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Objects;

import pk.valletia.gov.rashanbox.network.sync.AssignBeneficiary;

import app.beneficiary.StockFragment;

import app.dialogs.DialogListeners;
import app.utils.AppUtils;
import app.utils.NetworkUtils;

// Kind 0 toggles an unlink-list checkbox; any other kind submits the stock dialog.
public final class AssignClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object item;
    public final Object input;

    public AssignClickListener(Object host, Object item, Object input, int kind) {
        this.kind = kind;
        this.host = host;
        this.item = item;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                UnlinkUserAdapter adapter = (UnlinkUserAdapter) this.host;
                UnlinkUserAdapter.UnlinkUserViewHolder holder = (UnlinkUserAdapter.UnlinkUserViewHolder) this.item;
                AssignBeneficiary beneficiary = (AssignBeneficiary) this.input;
                Objects.requireNonNull(adapter);
                adapter.toggleAssignment(holder.checkBox, beneficiary);
                return;
            default:
                StockFragment fragment = (StockFragment) this.host;
                String str = (String) this.item;
                EditText etBag = (EditText) this.input;
                // The dialog is read before validation but is cancelled only after a submission or
                // an offline message has been issued.
                AlertDialog alertDialog = StockFragment.stockDialog;
                Objects.requireNonNull(fragment);
                // Only code "2" requires a mill. A placeholder or empty mill name stops here with
                // a toast, and the dialog stays open so the user can correct it.
                if (str.equals("2") && (fragment.selectedMill.getMillName().equals("Please Select a Mill") || fragment.selectedMill.getMillName().equals(""))) {
                    Toast.makeText(fragment.getContext(), "Please select a mill", Toast.LENGTH_SHORT).show();
                } else if (etBag.getText().toString().equals("") || etBag.getText().toString().equals("0")) {
                    etBag.setError("Please enter number of bags.");
                } else {
                    if (str.equals("2")) {
                        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
                            AppUtils.showHtmlDialog(fragment.getContext(), "Internet is not available.", "", null, DialogDismissListener.DISMISS_19);
                        } else {
                            // Codes "2" and "3" send the selected mill's id, and each code has its
                            // own offline dialog listener.
                            fragment.viewModel.submitStock(str, etBag.getText().toString(), fragment.selectedMill.getMillId());
                        }
                    } else if (str.equals("3")) {
                        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
                            AppUtils.showHtmlDialog(fragment.getContext(), "Internet is not available.", "", null, DialogListeners.STOCK_OFFLINE);
                        } else {
                            fragment.viewModel.submitStock(str, etBag.getText().toString(), fragment.selectedMill.getMillId());
                        }
                    } else if (NetworkUtils.isNetworkAvailable(fragment.getContext())) {
                        // Any other code sends 0 as the mill id, so it does not depend on the mill
                        // chosen in the fragment.
                        fragment.viewModel.submitStock(str, etBag.getText().toString(), 0);
                    } else {
                        AppUtils.showHtmlDialog(fragment.getContext(), "Internet is not available.", "", null, DialogDismissListener.DISMISS_20);
                    }
                    // Reached on every path once validation passes, online or offline, so the
                    // stock dialog closes even when nothing was submitted because the network was
                    // unavailable.
                    alertDialog.cancel();
                }
                return;
        }
    }
}
