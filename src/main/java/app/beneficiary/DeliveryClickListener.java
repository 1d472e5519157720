/*
 * Handles two kinds of taps from DeliveryDetailFragment: action 0 shows the beneficiary's image in
 * a dialog, and any other action checks the receiver choice and needs a known location before it
 * starts the image picker. It reads and writes the fragment's public fields directly, and it sets
 * the fragment's location, which onImagePicked later reads for the upload.
 */
package app.beneficiary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.model.LatLng;

import pk.valletia.gov.ramzanatasubsidy.R;

import app.dialogs.DialogButtonListener;

public final class DeliveryClickListener implements View.OnClickListener {
    public final int action;
    public final DeliveryDetailFragment fragment;

    public DeliveryClickListener(DeliveryDetailFragment deliveryDetailFragment, int i) {
        this.action = i;
        this.fragment = deliveryDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        String str;
        LatLng latLng = null;
        switch (this.action) {
            case 0:
                String image = this.fragment.beneficiary.getImage();
                View inflate = LayoutInflater.from(this.fragment.requireContext()).inflate(R.layout.dialog_view_image, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.requireContext());
                builder.setView(inflate);
                Dialog create = builder.create();
                // With a transparent window background and setCancelable(false), back presses and
                // outside taps do not close the dialog. The btnDon button gets a
                // DialogButtonListener that holds this dialog.
                create.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                create.setCancelable(false);
                Glide.with(this.fragment).load(image).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) inflate.findViewById(R.id.image));
                inflate.findViewById(R.id.btnDon).setOnClickListener(new DialogButtonListener(create, 1));
                create.show();
                return;
            default:
                // -1 means no radio button is checked; etInput counts only while it is visible,
                // which ReceiverRadioListener arranges for any receiver other than Beneficiary.
                if (this.fragment.binding.rgChoices.getCheckedRadioButtonId() == -1) {
                    str = "Please select Hamper given to";
                } else if (this.fragment.binding.etInput.getVisibility() == View.VISIBLE && this.fragment.binding.etInput.getText().toString().trim().equals("")) {
                    str = "Please add relevant info";
                } else {
                    if (this.fragment.mainActivity.getLatLng() != null) {
                        latLng = this.fragment.mainActivity.getLatLng();
                    } else {
                        // With no location yet, only the permission check runs and the picker is
                        // not started; the user has to tap again once a location is known.
                        this.fragment.mainActivity.checkLocationPermission();
                    }
                    if (latLng != null) {
                        this.fragment.location = latLng;
                        this.fragment.imagePicker.methodRequiresPermission();
                    }
                    return;
                }
                this.fragment.showMessage(str);
                return;
        }
    }
}
