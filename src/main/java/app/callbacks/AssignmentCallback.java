/*
 * Each callback casts host and data to the types its own use needs, so the pair passed to the
 * constructor decides which of the two callbacks may be invoked. The constructor only stores both.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.os.Bundle;

import java.util.HashMap;
import java.util.List;

import app.beneficiary.ScanFragment;
import app.beneficiary.UnlinkUserFragment;
import app.beneficiary.ui.UnlinkUserAdapter;
import app.utils.FragmentNavigator;
import dialogs.DialogResultListener;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ReceivePackageResponse;

/**
 * Two uses, told apart by the host. With a ScanFragment and the server's receive-package response,
 * "Ok" on the delivered dialog opens the delivery details of the beneficiary the server returned.
 * With an UnlinkUserFragment and its list, each selection change sets the select-all checkbox to
 * whether every beneficiary is selected.
 */
public final class AssignmentCallback implements DialogResultListener, UnlinkUserAdapter.SelectionListener {
    public final Object host;
    public final Object data;

    public AssignmentCallback(Object host, Object data) {
        this.host = host;
        this.data = data;
    }

    @Override
    public final void onDialogResult(AlertDialog alertDialog, String result) {
        ScanFragment scanFragment = (ScanFragment) this.host;
        ReceivePackageResponse response = (ReceivePackageResponse) this.data;
        // The dialog is dismissed first, before the bundle is built and the details screen is
        // opened.
        alertDialog.dismiss();
        // The same arguments as the offline path, with the server's beneficiary, whose id the
        // photo upload sends.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", response.geData().getBeneficiary());
        // qrCode is read from the fragment when the button is pressed, not when the callback was
        // created.
        bundle.putSerializable("qrCode", scanFragment.qrCode);
        bundle.putSerializable("from", "tag_fragment_scan");
        bundle.putString("title", "Ready for delivery!");
        bundle.putString("btnText", "\u0627\u06af\u0644\u06d2 \u0634\u0646\u0627\u062e\u062a\u06cc \u06a9\u0627\u0631\u0688 \u06a9\u06cc \u062a\u0635\u062f\u06cc\u0642 \u06a9\u0631\u06cc\u06ba");
        // getActivity() is passed as it is, so the fragment must still be attached for it to be
        // non-null.
        FragmentNavigator.showHistoryDetail(scanFragment.getActivity(), bundle);
    }

    @Override
    public final void onSelectionChanged(HashMap selectedCnics) {
        UnlinkUserFragment fragment = (UnlinkUserFragment) this.host;
        // Only counts are compared. With a list of 5 and 5 selected keys, the box is checked and
        // reads "Clear All"; with 4 selected it is unchecked and reads "Select All". An empty list
        // with nothing selected counts as all selected.
        boolean allSelected = selectedCnics.size() == ((List) this.data).size();
        fragment.binding.checkBox.setChecked(allSelected);
        fragment.binding.checkBox.setText(allSelected ? "Clear All" : "Select All");
    }
}
