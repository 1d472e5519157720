/*
 * Shows one beneficiary's delivery details and records a delivery with a photo. onCreateView fills
 * the view from the arguments bundle and from any local ImagesUploadModel row for the same CNIC,
 * and it wires the listeners. DeliveryClickListener checks the receiver choice and stores the
 * location, then the ImagePicker result reaches onImagePicked. That method either saves a new
 * ImagesUploadModel row and uploads it, with ImageUploadCallback marking it uploaded, or, when an
 * Unsent record was passed in, fills that record and hands it to UnsentSender. validateForm leaves
 * the screen by popping the back stack once the required choice and photo are present.
 */
package app.beneficiary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.orm.SugarRecord;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.models.ImagesUploadModel;
import pk.valletia.gov.rashanbox.models.Unsent;
import pk.valletia.gov.rashanbox.network.ApiService;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ReceiverBeneficiary;
import pk.valletia.gov.rashanbox.network.sync.AssignBeneficiary;
import pk.valletia.gov.rashanbox.ui.activities.MainActivity;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

import app.beneficiary.ui.DialogDismissListener;
import app.binding.RadioFormBaseBinding;
import api.ApiClient;
import api.RequestBodies;
import app.utils.AppPreferences;
import app.utils.AppUtils;
import app.utils.ImagePicker;
import watchers.NameTextWatcher;
import app.ui.UnsentSender;

public class DeliveryDetailFragment extends Fragment implements ImagePicker.ImagePickerCallback {
    public static final int INITIAL_STATE = 0;
    public RadioFormBaseBinding binding;
    public ReceiverBeneficiary beneficiary;
    public ImagesUploadModel imageModel;
    public ImagePicker imagePicker;
    /**
     * Stays "" until onImagePicked stores the photo path, and validateForm rejects "" while the
     * receiver choices are shown. It is set to the text "null" when an image already exists or the
     * screen was not opened from the scan.
     */
    public String imagePath = "";
    /**
     * Tag of the checked receiver radio button, set by ReceiverRadioListener. "Beneficiary" is
     * saved as is; any other value means the trimmed etInput text is saved as the receiver.
     */
    public String receivedBy = "";
    public String qrCode = "";
    public String source = "";
    public MainActivity mainActivity;
    /**
     * Set by DeliveryClickListener just before the image picker starts; onImagePicked reads its
     * latitude and longitude, so it must be set before a photo comes back.
     */
    public LatLng location;
    /**
     * Non-null only when the arguments carry an "unsent" entry; it switches onImagePicked from
     * uploading a new ImagesUploadModel to resending this record.
     */
    public Unsent unsentRecord = null;
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_delivery_detail, viewGroup, false);
        this.imagePicker = new ImagePicker(getActivity(), this, this);
        this.rootView = this.binding.getRoot();

        this.binding.ivOptionThree.setOnClickListener(new ActionClickListener(this, 0));
        // containerLayout starts the receiver check and photo capture through
        // DeliveryClickListener action 1.
        this.binding.containerLayout.setOnClickListener(new DeliveryClickListener(this, 1));
        this.binding.tvLabelOne.setOnClickListener(new ActionClickListener(this, 1));
        this.binding.rgChoices.setOnCheckedChangeListener(new ReceiverRadioListener(this));
        Bundle bundle2 = getArguments();
        CustomTextView customTextView = this.binding.tvLabelTwo;
        customTextView.addTextChangedListener(new NameTextWatcher(customTextView));
        CustomTextView customTextView2 = this.binding.tvLabelSix;
        customTextView2.addTextChangedListener(new NameTextWatcher(customTextView2));
        // Without arguments the labels stay empty and beneficiary stays null.
        if (bundle2 != null) {
            this.beneficiary = (ReceiverBeneficiary) bundle2.getSerializable("data");
            this.source = bundle2.getString("from");
            this.qrCode = bundle2.getString("qrCode");
            this.binding.tvLabelThree.setText(this.beneficiary.getDate());
            this.binding.tvLabelFive.setText(this.beneficiary.getTime());
            this.binding.tvLabelNine.setText(this.beneficiary.getTehsil());
            this.binding.tvLabelSeven.setText(this.beneficiary.getDistrict());
            this.binding.tvLabelSix.setText(this.beneficiary.getCnic());
            this.binding.tvLabelEight.setText(this.beneficiary.getName());
            this.binding.tvLabelFour.setText(this.beneficiary.getAgent().getName());
            this.binding.tvLabelTwo.setText(this.beneficiary.getAgent().getCnic());
            this.binding.tvLabelOne.setText(bundle2.getString("btnText"));
            if (bundle2.containsKey("unsent")) {
                this.unsentRecord = (Unsent) bundle2.getSerializable("unsent");
            }
            // Outside the scan flow, the first locally stored image row for this CNIC restores the
            // receiver. When the server sent no image, it also supplies the local file path, and
            // the row is deleted only if its uploaded flag is "1". When the server already has an
            // image, the row is deleted at once.
            if (!this.source.equals("tag_fragment_scan")) {
                List find = SugarRecord.find(ImagesUploadModel.class, "CNIC = ?", new String[]{"" + this.beneficiary.getCnic()});
                if (find != null && find.size() > 0) {
                    this.beneficiary.setReceived_by(((ImagesUploadModel) find.get(0)).getReceivedBy());
                    if (this.beneficiary.getImage() == null || this.beneficiary.getImage().equals("")) {
                        this.beneficiary.setImage(((ImagesUploadModel) find.get(0)).getFilePath());
                        if (((ImagesUploadModel) find.get(0)).getUploaded().equals("1")) {
                            SugarRecord.delete(find.get(0));
                        }
                    } else {
                        SugarRecord.delete(find.get(0));
                    }
                }
            }
            // String.valueOf turns a null receiver into "null", so this skips both null and the
            // literal text "null". "Beneficiary" in any letter case checks rbChoiceTwo; any other
            // value checks rbChoiceOne and puts the name into etInput.
            if (!String.valueOf(this.beneficiary.getReceived_by()).equals("null")) {
                if (this.beneficiary.getReceived_by().equalsIgnoreCase("Beneficiary")) {
                    this.binding.rbChoiceTwo.setChecked(true);
                } else {
                    this.binding.rbChoiceOne.setChecked(true);
                    this.binding.etInput.setText(this.beneficiary.getReceived_by());
                }
            }
            // With no image, a scan opens the receiver choices so a photo can be taken. Otherwise
            // an existing image is shown and can be tapped to open it in a dialog through action
            // 0.
            if (this.beneficiary.getImage() == null || this.beneficiary.getImage().equals("")) {
                if (this.source.equals("tag_fragment_scan")) {
                    this.binding.llChoices.setVisibility(View.VISIBLE);
                } else {
                    this.imagePath = "null";
                }
            } else {
                this.imagePath = "null";
                loadImage(this.beneficiary.getImage(), this.binding.ivOptionTwo);
                this.binding.ivOptionTwo.setOnClickListener(new DeliveryClickListener(this, 0));
                this.binding.ivOptionTwo.setVisibility(View.VISIBLE);
            }
        }
        return this.rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).updateTitle();
    }

    /**
     * Only a jpg, jpeg or png under 1024 KB is accepted: other types are ignored without a
     * message, and larger files show a toast. An accepted photo locks the receiver inputs and the
     * capture area before the delivery is recorded.
     */
    @Override
    public final void onImagePicked(String path, Uri uri) {
        if (uri != null) {
            String fileExtension = AppUtils.getFileExtension(getActivity(), uri);
            if (fileExtension != null && (fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("jpeg") || fileExtension.equalsIgnoreCase("png"))
                    && path != null) {
                // size in kilobytes
                int sizeInKb = Integer.parseInt(String.valueOf(new File(path).length() / 1024));
                // Size is whole kilobytes rounded down: a file of 1,048,575 bytes gives 1023 and
                // passes, and one of 1,048,576 bytes gives 1024 and is refused.
                if (sizeInKb < 1024) {
                    this.binding.containerLayout.setClickable(false);
                    this.binding.etInput.setEnabled(false);
                    this.binding.rbChoiceTwo.setClickable(false);
                    this.binding.rbChoiceOne.setClickable(false);
                    loadImage(path, this.binding.ivOptionOne);
                    this.imagePath = path;
                    // Marks the assigned beneficiary row with this CNIC as received and stores the
                    // scanned QR code, if such a row exists.
                    List find = SugarRecord.find(AssignBeneficiary.class, "CNIC = ?", new String[]{"" + this.beneficiary.getCnic()});
                    if (find != null && find.size() > 0) {
                        AssignBeneficiary assignBeneficiary = (AssignBeneficiary) find.get(0);
                        assignBeneficiary.setIsReceived(1);
                        assignBeneficiary.setQrCode(this.qrCode);
                        SugarRecord.save(assignBeneficiary);
                    }
                    if (this.unsentRecord == null) {
                        ImagesUploadModel imagesUploadModel = new ImagesUploadModel();
                        this.imageModel = imagesUploadModel;
                        imagesUploadModel.setCnic(this.beneficiary.getCnic());
                        this.imageModel.setLan(String.valueOf(this.location.longitude));
                        this.imageModel.setLat(String.valueOf(this.location.latitude));
                        if (this.receivedBy.equals("Beneficiary")) {
                            this.imageModel.setReceivedBy(this.receivedBy);
                        } else {
                            this.imageModel.setReceivedBy(this.binding.etInput.getText().toString().trim());
                        }
                        this.imageModel.setFilePath(path);
                        // The row is saved with uploaded "0" before the request, so it stays on
                        // the device if the upload fails; ImageUploadCallback sets "1" after a
                        // successful response.
                        this.imageModel.setUploaded("0");
                        this.imageModel.setUserName(this.mainActivity.user.getCnic());
                        this.imageModel.setBeneficiary_id(String.valueOf(this.beneficiary.getId()));
                        SugarRecord.save(this.imageModel);
                        Context context = requireContext();
                        ImagesUploadModel uploadModel = this.imageModel;
                        ApiService apiService = new ApiClient().apiService;
                        HashMap<String, RequestBody> hashMap = new HashMap<>();
                        // These form fields go as multipart text parts next to the image part; the
                        // upload is enqueued only when the file still exists.
                        hashMap.put("cnic", RequestBodies.toRequestBody(uploadModel.getCnic()));
                        hashMap.put("lat", RequestBodies.toRequestBody(uploadModel.getLat()));
                        hashMap.put("lng", RequestBodies.toRequestBody(uploadModel.getLan()));
                        hashMap.put("beneficiary_id", RequestBodies.toRequestBody(uploadModel.getBeneficiary_id()));
                        hashMap.put("username", RequestBodies.toRequestBody(uploadModel.getUserName()));
                        hashMap.put("received_by", RequestBodies.toRequestBody(uploadModel.getReceivedBy()));
                        File file = new File(uploadModel.getFilePath());
                        if (file.exists()) {
                            apiService.uploadBeneficiaryImage(AppUtils.getRequestHeaders(context), RequestBodies.toImagePart(file), hashMap).enqueue(new ImageUploadCallback(uploadModel, context));
                        }
                    } else {
                        // Adds one to the stored beneficiary count: "4" becomes "5". The
                        // preference must hold an integer string, because Integer.parseInt throws
                        // otherwise.
                        AppPreferences.saveString(requireContext(), String.valueOf(Integer.parseInt(AppPreferences.getString(requireContext(), "beneficiary_count")) + 1), "beneficiary_count");
                        this.unsentRecord.setLng(String.valueOf(this.location.longitude));
                        this.unsentRecord.setLat(String.valueOf(this.location.latitude));
                        // As for a new record: "Beneficiary", or the trimmed typed text.
                        this.unsentRecord.setReceived_by(this.receivedBy.equals("Beneficiary") ? this.receivedBy : this.binding.etInput.getText().toString().trim());
                        this.unsentRecord.setFilePath(path);
                        // Both flags are set to 0 and the record is saved before sending, so it
                        // stays stored if sending fails.
                        this.unsentRecord.setImage_uploaded(0);
                        this.unsentRecord.setIs_online(0);
                        SugarRecord.save(this.unsentRecord);
                        // Any exception from sending is swallowed, so the unsent count is still
                        // refreshed.
                        try {
                            requireContext();
                            UnsentSender.sendUnsent(this.unsentRecord);
                        } catch (Exception ignored) {
                        }
                        this.mainActivity.refreshUnsentCount();
                    }
                } else {
                    Toast.makeText(getContext(), "File size must be less than 1mb", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Used for both the existing image and the picked photo; DiskCacheStrategy.ALL keeps both the
     * original and the transformed image in Glide's disk cache.
     */
    public final void loadImage(String path, ImageView imageView) {
        Glide.with(this).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "onActivityResult");
        // Only request codes 1 and 2 with RESULT_OK reach the picker, so a cancelled pick
        // does nothing.
        if (requestCode == ImagePicker.REQUEST_GALLERY || requestCode == ImagePicker.REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                this.imagePicker.handleActivityResult(getActivity(), requestCode, resultCode, data);
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity, since the cast throws otherwise; the listeners read
        // mainActivity for the location, the user and the header.
        this.mainActivity = (MainActivity) context;
    }

    /**
     * Returns false and shows a dialog when the receiver choices are shown but the choice, the
     * required name or the photo is missing. Otherwise it sets the header to "Scan CNIC" or
     * "History", depending on where the screen was opened from, and pops the back stack.
     */
    public final boolean validateForm() {
        if (this.binding.llChoices.getVisibility() == View.VISIBLE) {
            if (this.binding.rgChoices.getCheckedRadioButtonId() == -1) {
                showMessage("Please select Hamper given to");
                return false;
            } else if (this.binding.etInput.getVisibility() == View.VISIBLE && this.binding.etInput.getText().toString().trim().equals("")) {
                showMessage("Please add relevant info");
                return false;
            } else if (this.imagePath.equals("")) {
                showMessage("Please take the picture.");
                return false;
            } else {
                this.mainActivity.binding.header.tvHeader.setText("Scan CNIC");
            }
        } else if (this.source.equals("tag_fragment_scan")) {
            this.mainActivity.binding.header.tvHeader.setText("Scan CNIC");
        } else {
            this.mainActivity.binding.header.tvHeader.setText("History");
        }
        requireActivity().getSupportFragmentManager().popBackStack();
        return true;
    }

    /**
     * Shows the message through AppUtils.showHtmlDialog with DISMISS_13 as its dismiss listener.
     */
    public final void showMessage(String message) {
        AppUtils.showHtmlDialog(getContext(), message, "", null, DialogDismissListener.DISMISS_13);
    }
}
