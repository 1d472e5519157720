package app.beneficiary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.journeyapps.barcodescanner.CaptureActivity;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.AbstractAgentScanBinding;
import app.beneficiary.ui.DialogDismissListener;
import app.ui.EligibilityViewModel;
import app.ui.ReceivePackageCallback;
import app.ui.ValidateBeneficiaryCallback;
import app.ui.ViewModelFactory;
import app.ui2.AppConstants;
import app.ui2.AppPreferences;
import app.ui2.AppUtils;
import app.ui2.DialogActionListener;
import app.ui2.DialogHelper;
import app.ui2.ImagePicker;
import app.ui2.NetworkUtils;
import app.ui2.ScanDialogListener;

import database.BeneficiaryRepository;
import scanner.ScanIntentBuilder;
import api.ApiClient;
import api.RequestBodies;
import listeners.DelayedDialogAction;
import listeners.DialogListeners;
import barcode.ScanResult;
import watchers.CnicTextWatcher;
import watchers.NameTextWatcher;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.BaseApplication;
import pk.valletia.gov.rashanbox.models.Unsent;
import pk.valletia.gov.rashanbox.network.ApiService;
import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.BeneficiaryData;
import pk.valletia.gov.rashanbox.network.loginresponse.OfflineMessages;
import pk.valletia.gov.rashanbox.network.loginresponse.Settings;
import pk.valletia.gov.rashanbox.network.loginresponse.User;
import pk.valletia.gov.rashanbox.network.sync.AssignBeneficiary;
import pk.valletia.gov.rashanbox.ui.activities.CaptureActivityAnyOrientation;
import pk.valletia.gov.rashanbox.ui.activities.MainActivity;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

public class ScanFragment extends androidx.fragment.app.m_2
        implements View.OnClickListener, ImagePicker.PickerCallback {

    public String cnic = "";
    public View rootView;
    public EligibilityViewModel viewModel;
    public User user;
    public Settings settings;
    public MainActivity mainActivity;
    public AlertDialog alertDialog;
    public CustomTextView resendText, resendLink;
    /**
     * Non-null only after an offline eligibility check found a local assignment.
     */
    public Unsent unsentRecord;
    public AlertDialog scanDialog;
    /**
     * D branches on "CNIC" and "qrcode", and onClick sets "CNIC" before each CNIC scan.
     */
    public String scanMode = "", qrCode = "";
    /**
     * Starts at 1 and is set back to 1 on each CNIC scan result and on each eligibility check with
     * auto time on.
     */
    public int scanAttempts = 1;
    public int maxManualAttempts = 2; // Number of attempts before manual entry fallback
    public AbstractAgentScanBinding binding;
    public ImagePicker imagePicker;
    public ImageView imagePreview = null;
    public CountDownTimer resendTimer;
    public BeneficiaryData beneficiaryData;
    public OfflineMessages offlineMessages;
    /**
     * Request codes 1 and 2 are routed to the image picker, so this value must stay different from
     * both.
     */
    public int qrRequestCode = 100;
    public ViewModelFactory viewModelFactory = new ViewModelFactory(BaseApplication.instance);

    @Override
    public final void D(int requestCode, int resultCode, Intent intent) {
        super.D(requestCode, resultCode, intent);

        if (requestCode == qrRequestCode) {
            if (intent != null) {
                ScanResult scanningResult;
                if (resultCode == Activity.RESULT_OK) {
                    String contents = intent.getStringExtra("SCAN_RESULT");
                    String formatName = intent.getStringExtra("SCAN_RESULT_FORMAT");
                    byte[] rawBytes = intent.getByteArrayExtra("SCAN_RESULT_BYTES");
                    int orientationExtra = intent.getIntExtra("SCAN_RESULT_ORIENTATION", Integer.MIN_VALUE);
                    // Integer.MIN_VALUE marks an absent orientation extra, which becomes null
                    // rather than a real angle.
                    Integer orientation = orientationExtra == Integer.MIN_VALUE ? null : Integer.valueOf(orientationExtra);
                    String errorCorrectionLevel = intent.getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL");
                    String imagePath = intent.getStringExtra("SCAN_RESULT_IMAGE_PATH");
                    scanningResult = new ScanResult(contents, formatName, rawBytes, orientation,
                            errorCorrectionLevel, imagePath, 1);
                } else {
                    scanningResult = new ScanResult();
                }
                Log.e("scanningResult", intent.getExtras().toString());
                if (null != scanningResult.contents) {
                    if (scanMode.equals("CNIC")) {
                        scanAttempts = 1;
                        try {
                            String scanned = AppUtils.parseScanData(scanningResult.contents.toString());
                            if (scanned.contains("@")) {
                                // Keeps the second "@"-separated field, so "a@b@c" gives "b". The
                                // contains check above guarantees index 1 exists.
                                cnic = scanned.split("@")[1];
                                Log.e("scannedCNIC", cnic);
                                if (AppUtils.isValidCnic(cnic)) {
                                    checkEligibility("scan");
                                } else {
                                    AppUtils.showAlert(n(),
                                            "Please provide a valid CNIC",
                                            "", null,
                                            DialogListeners.CNIC_INVALID);
                                }
                            } else {
                                cnic = "";
                                scanAttempts++;
                                // The count is reset to 1 at the top of this branch, so it is
                                // always 2 here; with maxManualAttempts at 2, every scan without
                                // "@" opens the manual prompt whenever manual input is enabled in
                                // settings.
                                if (settings.isManual_input() && scanAttempts >= maxManualAttempts) {
                                    showManualEntryPrompt();
                                } else {
                                    showInvalidScanDialog();
                                }
                            }
                        } catch (Exception ignore) {

                        }
                    } else {
                        if (scanMode.equals("qrcode")) {
                            qrCode = scanningResult.contents.toString();
                            // Only codes with the "ATA-" prefix are accepted. Anything else falls
                            // to the "Invalid QR Code" alert.
                            if (qrCode.startsWith("ATA-")) {
                                Log.e("qrcode", scanningResult.contents.toString());
                                // A QR code already stored on any local AssignBeneficiary counts
                                // as used, whatever its CNIC.
                                List<AssignBeneficiary> assignBeneficiaryList = BeneficiaryRepository.find(AssignBeneficiary.class, "QR_CODE = ?", qrCode);
                                boolean qrCodeExists = (assignBeneficiaryList != null && assignBeneficiaryList.size() > 0);

                                if (!qrCodeExists) {
                                    // unsentRecord is set only by an offline eligibility check
                                    // that found a local beneficiary. In that case the QR code is
                                    // attached to that record and no request is sent. The method
                                    // returns here even when offlineMessages is null and no dialog
                                    // is shown.
                                    if (unsentRecord != null) {
                                        unsentRecord.setQrcode(qrCode);
                                        if (offlineMessages != null) {
                                            scanDialog.dismiss();
                                            DialogHelper.showMessage(a0(), offlineMessages.getQrCodeSuccess().getMessage(),
                                                    new ScanResultHandler(this, 0));
                                        }
                                        return;
                                    }

                                    if (NetworkUtils.isConnected(n())) {
                                        final LatLng latLng = getCurrentLocation();
                                        // Without a location fix nothing is sent.
                                        // getCurrentLocation has already asked for permission.
                                        if (latLng != null) {
                                            HashMap<String, RequestBody> params = new HashMap<>();
                                            params.put("cnic", RequestBodies.fromString(cnic));
                                            params.put("qrcode", RequestBodies.fromString(scanningResult.contents.toString()));
                                            params.put("lat", RequestBodies.fromString(String.valueOf(latLng.latitude)));
                                            params.put("lng", RequestBodies.fromString(String.valueOf(latLng.longitude)));
                                            params.put("type", RequestBodies.fromString(beneficiaryData.getType()));
                                            params.put("username", RequestBodies.fromString(mainActivity.user.getCnic()));
                                            // A missing OTP is sent as an empty part, so the "otp"
                                            // key is always present.
                                            params.put("otp", beneficiaryData.getOtp() != null ? RequestBodies.fromString(beneficiaryData.getOtp()) : RequestBodies.fromString(""));
                                            ProgressDialog receiving = AppUtils.showProgress(n(),
                                                    "Requesting to receive... ");
                                            Context context = a0();
                                            ApiService apiService = new ApiClient().apiService;
                                            MultipartBody.Part attachment = new File("").exists()
                                                    ? RequestBodies.fromFile(new File("")) : null;
                                            apiService.receivePackage(AppUtils.getToken(context), attachment, params)
                                                    .enqueue(new ReceivePackageCallback(viewModel, receiving, context));
                                        }
                                    } else {
                                        AppUtils.showAlert(n(),
                                                "Internet is not available.",
                                                "", null,
                                                DialogDismissListener.NO_INTERNET);
                                    }

                                } else {
                                    AppUtils.showAlert(n(),
                                            "QR Code already used",
                                            "", null,
                                            DialogDismissListener.QR_USED);
                                }
                            } else {
                                AppUtils.showAlert(n(),
                                        "Invalid QR Code",
                                        "", null,
                                        DialogListeners.INVALID_QR);
                            }
                        }
                    }
                }
            } else {
                // A null intent in CNIC mode reveals manual entry so the agent can type the CNIC.
                if (scanMode.equals("CNIC")) {
                    binding.manualInputLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (requestCode == 2 || requestCode == 1) {
            // Picker results are passed on only when the user completed the pick.
            if (resultCode == Activity.RESULT_OK) {
                imagePicker.handleActivityResult(j(), requestCode, resultCode, intent);
            }
        }
    }

    public static final int NONE = 0;
    @Override
    public final View G(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = (AbstractAgentScanBinding) androidx.databinding.c_2.a(null,
                inflater.inflate(R.layout.fragment_scan, viewGroup, false),
                R.layout.fragment_scan);
        mainActivity.binding.toolbarLayout.titleView.setText("Scan CNIC");
        imagePicker = new ImagePicker(j(), this, this);
        viewModel = new androidx.lifecycle.s_2(this, viewModelFactory)
                .a(EligibilityViewModel.class);
        rootView = binding.U;
        // Settings come from the JSON stored under "setting" and are parsed on every view
        // creation.
        settings = new Gson().fromJson(AppPreferences.getString(a0(), "setting"),
                Settings.class);
        user = BeneficiaryRepository.first(User.class);
        if (user.getRole().equals("AC")){
            binding.checkEligibilityButton.setText("Verify");
        }
        if (user != null) {
            binding.a0();
            String s = AppPreferences.getString(n(),
                    "sync_mills_list");
        }

        viewModel.validateBeneficiaryLiveData.d(Z(), new EligibilityHandler(this));
        viewModel.receivePackageLiveData.d(Z(), new ScanResultHandler(this, 2));

        binding.scanLayout.setOnClickListener(this);
        binding.refreshButton.setOnClickListener(this);
        binding.scanButton.setOnClickListener(this);
        binding.checkEligibilityButton.setOnClickListener(this);
        binding.attachmentPicView.setOnClickListener(this);
        binding.cnicInput.addTextChangedListener(new CnicTextWatcher(binding.cnicInput));
        binding.cnicView.addTextChangedListener(new NameTextWatcher(binding.cnicView));
        binding.tehsilView.setText(user.getDistrict() + " / " + user.getTehsil());
        binding.cnicView.setText(user.getCnic());
        binding.agentNameView.setText(user.getName());
        mainActivity.binding.toolbarLayout.titleView.setText("Scan CNIC");

        binding.scanFailButton.setOnClickListener(new ManualEntryHandler(this, 0));
        mainActivity.binding.toolbarLayout.titleView.setText("Scan CNIC");


        return rootView;
    }

    @Override
    public final void N() {
        super.N();
        // The bag count is re-read from preferences each time this runs, and again on the refresh
        // button.
        binding.bagCountView.setText(AppPreferences.getString(a0(), "beneficiary_count"));
        mainActivity.binding.toolbarLayout.titleView.setText("Scan CNIC");
    }

    public final void checkEligibility(String type) {
        boolean autoTime = false;
        try {
            // Eligibility is refused unless automatic time is on. A missing setting is treated as
            // off.
            autoTime = android.provider.Settings.Global.getInt(a0().getContentResolver(),
                    android.provider.Settings.Global.AUTO_TIME) > 0;
        } catch (android.provider.Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        if (autoTime) {
            scanAttempts = 1;
            final LatLng latLng = getCurrentLocation();

            // The manual input panels are hidden before the location check, even if the check
            // stops there.
            binding.manualInputLayout.setVisibility(View.GONE);
            binding.manualLayout.setVisibility(View.GONE);

            if (latLng != null) {
                if (NetworkUtils.isConnected(n())) {
                    // The offline record is cleared on an online check, so a later QR scan takes
                    // the network path.
                    unsentRecord = null;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("cnic", cnic);
                    map.put("lat", latLng.latitude);
                    map.put("lng", latLng.longitude);
                    // type is "scan" or "manual", which tells the server how the CNIC was
                    // obtained.
                    map.put("type", type);
                    map.put("username", user.getCnic());
                    // With checkLocation true, findBeneficiary returns non-null only for a local
                    // record already marked received, and then it has already shown its dialog.
                    // Unknown and not-yet-received CNICs return null and go to the server.
                    AssignBeneficiary assignBeneficiary = findBeneficiary(true, type);
                    if (assignBeneficiary == null) {
                        ProgressDialog progressDialog = AppUtils
                                .showProgress(n(), "Checking Eligibility...");
                        Context context = n();
                        new ApiClient().apiService.validateBeneficiary(AppUtils.getToken(context), map)
                                .enqueue(new ValidateBeneficiaryCallback(viewModel, progressDialog, context));
                    }
                } else {
                    AssignBeneficiary assignBeneficiary = findBeneficiary(false,
                            type);
                    // The offline record is built whenever a local assignment exists. Agent fields
                    // come from the logged-in user and beneficiary fields from the assignment.
                    if (assignBeneficiary != null) {
                        unsentRecord = new Unsent();
                        unsentRecord.setCnic(cnic);
                        unsentRecord.setType(type);
                        unsentRecord.setName(assignBeneficiary.getName());
                        unsentRecord.setDistrict(assignBeneficiary.getDistrict());
                        unsentRecord.setTehsil(assignBeneficiary.getTehsil());
                        unsentRecord.setAgent_name(user.getName());
                        unsentRecord.setUsername(user.getCnic());
                        unsentRecord.setAgent_district(user.getDistrict());
                        unsentRecord.setAgent_tehsil(user.getTehsil());
                    } else {
                        unsentRecord = null;
                    }

                }
            } else {
                Toast.makeText(a0(),
                        mainActivity.locationError, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(a0(),
                    "Please enable auto date time settings", Toast.LENGTH_SHORT).show();
        }
    }

    public final void showEligibleDialog(BeneficiaryData data) {
        Context context = a0();
        EligibilityHandler listener = new EligibilityHandler(this);

        // Inflate the dialog layout
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_eligible, null);

        // Build and create the dialog with custom view
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        AlertDialog alertDialog = builder.create();

        // Make the dialog window background transparent
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Non-cancelable, so only the dialog buttons can close it.
        alertDialog.setCancelable(false);

        // Set data to views
        ((CustomTextView) view.findViewById(R.id.tvTitle)).setText(data.getTitle());
        ((CustomTextView) view.findViewById(R.id.tvInfo)).setText(data.getMessage());
        ((CustomTextView) view.findViewById(R.id.cnic)).setText(data.getCnic());
        ((CustomTextView) view.findViewById(R.id.name)).setText(data.getName());

        // Set onClick for the three buttons
        view.findViewById(R.id.btnAtaScan).setOnClickListener(new ScanDialogListener(listener, alertDialog, 3));
        view.findViewById(R.id.btnImage).setOnClickListener(new DialogActionListener(listener, alertDialog, 2));
        view.findViewById(R.id.btn_search).setOnClickListener(new ScanDialogListener(listener, alertDialog, 4));

        // Show the dialog
        alertDialog.show();
        // Kept so the offline QR path can dismiss this dialog after attaching the code.
        scanDialog = alertDialog;
    }


    public final void showDeliveredDialog(BeneficiaryData data) {
        Context context = a0();
        ScanResultHandler listener = new ScanResultHandler(this, 1);

        // Inflate the dialog layout
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_delivered, null);

        // Build and create the dialog with custom view
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        AlertDialog alertDialog = builder.create();

        // Make the dialog window background transparent
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        alertDialog.setCancelable(false);

        // Set data to views
        ((CustomTextView) view.findViewById(R.id.tvTitle)).setText(data.getTitle());
        ((CustomTextView) view.findViewById(R.id.tvInfo)).setText(data.getMessage());
        ((CustomTextView) view.findViewById(R.id.cnic)).setText(data.getCnic());
        ((CustomTextView) view.findViewById(R.id.date)).setText(data.getDate());
        ((CustomTextView) view.findViewById(R.id.time)).setText(data.getTime());
        ((CustomTextView) view.findViewById(R.id.giverBy)).setText(data.getGivenBy());
        ((CustomTextView) view.findViewById(R.id.district)).setText(data.getDistrict());
        ((CustomTextView) view.findViewById(R.id.name)).setText(data.getName());

        // Set onClick for the three buttons
        view.findViewById(R.id.btnLocation).setOnClickListener(new OtpResendClickListener(context,data,1));
        view.findViewById(R.id.btnDon).setOnClickListener(new ScanDialogListener(listener, alertDialog, 2));
        view.findViewById(R.id.btn_search).setOnClickListener(new DialogActionListener(listener, alertDialog, 1));

        // Show the dialog
        alertDialog.show();
    }

    public final void showNotEligibleDialog(BeneficiaryData data) {
        Context context = a0();
        ScanResultHandler listener = new ScanResultHandler(this, 3);

        // Inflate the dialog layout
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_not_eligible, null);

        // Build and create the dialog with custom view
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        AlertDialog alertDialog = builder.create();

        // Make the dialog window background transparent
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        alertDialog.setCancelable(false);

        // Set data to views
        ((CustomTextView) view.findViewById(R.id.tvTitle)).setText(data.getTitle());
        ((CustomTextView) view.findViewById(R.id.tvInfo)).setText(data.getMessage());

        // Set onClick for the two buttons
        view.findViewById(R.id.btnDon).setOnClickListener(new DelayedDialogAction(alertDialog, 6));
        view.findViewById(R.id.btn_search).setOnClickListener(new ScanDialogListener(listener, alertDialog, 1));

        // Show the dialog
        alertDialog.show();
    }
    public final void showManualEntryPrompt() {

        binding.manualInputLayout.setVisibility(View.VISIBLE);
        binding.manualLayout.setVisibility(View.VISIBLE);
        // When offline, the agent is offered unassigning instead, and ManualEntryHandler 1 handles
        // the answer.
        if (!NetworkUtils.isConnected(a0())) {
            AppUtils.showConfirmation(n(),
                    "Would you like to unassigned this beneficiary from Assigned beneficiaries.",
                    "Notification", "Ok", new ManualEntryHandler(this, 1),
                    DialogListeners.UNASSIGN);
        } else {
            AppUtils.showConfirmation(n(),
                    "You can enter the CNIC manually",
                    "Notification", "Ok", DialogDismissListener.MANUAL_ENTRY, null);
        }
    }
    public final void showInvalidScanDialog() {
        scanAttempts++;
        boolean isNetworkAvailable = NetworkUtils.isConnected(a0());
        // The button text and message change with connectivity, and the handler receives true when
        // offline.
        String positiveText = isNetworkAvailable ? "Retry" : "OK";
        String message = isNetworkAvailable
                ? "Please scan the CNIC again."
                : "Would you like to unassigned this beneficiary from Assigned beneficiaries.";

        AppUtils.showConfirmation(n(), message,
                "Invalid Scan",
                positiveText,
                new InvalidScanHandler(this, !isNetworkAvailable),
                DialogDismissListener.INVALID_SCAN
        );
    }

@Override
public final void E(Context context) {
    super.E(context);
    // The host must be a MainActivity, otherwise this cast throws ClassCastException.
    mainActivity = (MainActivity) context;
}

public final void startResendCountdown() {
    // Run the finish action of a previous timer, if any
    if (resendTimer != null) {
        resendTimer.onFinish();
    }

    // Show the countdown UI
    resendText.setVisibility(View.VISIBLE);
    resendLink.setVisibility(View.GONE);

    // Start new countdown
    resendTimer = new CountDownTimer(60 * 1000, 1000) { // 60 seconds
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer seconds. For example, 59,400 ms remaining shows 59.
            resendText.setText("Resend in : " + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            resendLink.setVisibility(View.VISIBLE);
        }
    }.start();
}
/**
 * Callers must handle null. It means no fix yet, and a permission check has been started.
 */
public final LatLng getCurrentLocation() {
    if (mainActivity.getLatLng() != null) {
        return mainActivity.getLatLng();
    } else {
        mainActivity.checkLocationPermission();
        return null;
    }
}
/**
 * Shows a dialog itself as a side effect. With checkLocation false (offline), a scan shows
 * eligible, delivered or not-eligible from local data, and a manual check shows the network
 * message. With checkLocation true, only the already-received case shows anything.
 */
public final AssignBeneficiary findBeneficiary(boolean checkLocation, String type) {
    BeneficiaryData beneficiaryData;
    // The messages are reloaded on every lookup and kept in the field that the QR path reads.
    offlineMessages = new Gson().fromJson(
            AppPreferences.getString(a0(), "off_line_messages"),
            OfflineMessages.class);

    AssignBeneficiary assignBeneficiary = null;
    List<AssignBeneficiary> assignBeneficiaryList = BeneficiaryRepository
            .find(AssignBeneficiary.class, "CNIC = ?", cnic + "");

    // The title and message default to the ineligible text and are overwritten below for known
    // CNICs.
    beneficiaryData = new BeneficiaryData();
    if (offlineMessages != null) {
        beneficiaryData.setTitle(offlineMessages.getIneligible().getTitle());
        beneficiaryData.setMessage(offlineMessages.getIneligible().getMessage());
    }

    if (assignBeneficiaryList != null && assignBeneficiaryList.size() > 0) {
        assignBeneficiary = assignBeneficiaryList.get(0);
        beneficiaryData.setCnic(assignBeneficiary.getCnic());
        beneficiaryData.setName(assignBeneficiary.getName());
        beneficiaryData.setGivenBy(user.getName());
        if (assignBeneficiary.getIsReceived() == 1) {
            if (offlineMessages != null) {
                beneficiaryData.setTitle(offlineMessages.getAlreadyDelivery().getTitle());
                beneficiaryData.setMessage(offlineMessages.getAlreadyDelivery().getMessage());
            }
            // The delivered dialog needs a local Unsent row for this CNIC made by the current
            // agent. If another agent delivered it, or the row is gone, the not-eligible dialog is
            // shown instead.
            List<Unsent> unsentList = BeneficiaryRepository.find(Unsent.class,
                    "CNIC = ? AND USERNAME = ?", cnic, user.getCnic());
            if (unsentList != null && unsentList.size() > 0) {
                beneficiaryData.setDistrict(unsentList.get(0).getDistrict());
                // received_date is read as "yyyy-MM-dd HH:mm:ss" and split into a date and a
                // 12-hour time with AM/PM.
                beneficiaryData.setDate(AppUtils.formatDate(unsentList.get(0)
                        .getReceived_date(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                beneficiaryData.setTime(AppUtils.formatDate(unsentList.get(0)
                        .getReceived_date(), "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
                beneficiaryData.setLocation(unsentList.get(0).getLat()
                        + "," + unsentList.get(0).getLng());
                showDeliveredDialog(beneficiaryData);
            } else {
                showNotEligibleDialog(beneficiaryData);
            }
        } else {
            if (offlineMessages != null) {
                beneficiaryData.setTitle(offlineMessages.getEligible().getTitle());
                beneficiaryData.setMessage(offlineMessages.getEligible().getMessage());
            }

            // A not-yet-received beneficiary returns null when online so the server decides.
            if (!checkLocation) {
                if (type.equals("scan")) {
                    showEligibleDialog(beneficiaryData);
                } else {
                    AppUtils.showMessage(Z(), a0().getString(R.string.netWorkNotAvailable));
                }
            } else {
                return null;
            }
        }
    } else {
        if (!checkLocation) {
            if (type.equals("scan")) {
                showNotEligibleDialog(beneficiaryData);
            } else {
                AppUtils.showMessage(Z(), a0().getString(R.string.netWorkNotAvailable));
            }
        }
    }

    return assignBeneficiary;
}

    public final void startBarcodeScan() {
        ScanIntentBuilder scanIntent = new ScanIntentBuilder(j()) {
            @Override
            public final void launch(Intent intent) {
                ScanFragment fragment = ScanFragment.this;
                // Passes qrRequestCode so the result reaches D through the code it checks.
                fragment.m0(intent, fragment.qrRequestCode);
            }
        };
        Boolean enabled = Boolean.TRUE;
        scanIntent.addExtra("BEEP_ENABLED", enabled);
        scanIntent.activityClass = CaptureActivityAnyOrientation.class;
        scanIntent.addExtra("SCAN_ORIENTATION_LOCKED", enabled);
        scanIntent.addExtra("BARCODE_IMAGE_ENABLED", enabled);
        // With formats null, no SCAN_FORMATS extra is added, so the scanner accepts every format.
        scanIntent.formats = null;
        Activity activity = scanIntent.activity;
        // activityClass is set just above, so this fallback does not apply here.
        if (scanIntent.activityClass == null) {
            scanIntent.activityClass = CaptureActivity.class;
        }
        Intent intent = new Intent(activity, scanIntent.activityClass);
        intent.setAction("com.google.zxing.client.android.SCAN");
        if (scanIntent.formats != null) {
            StringBuilder builder = new StringBuilder();
            for (String format : scanIntent.formats) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(format);
            }
            intent.putExtra("SCAN_FORMATS", builder.toString());
        }
        // FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
        intent.addFlags(67108864);
        intent.addFlags(524288);
        // Integer, Long, Boolean, Double and Float values keep their type, a Bundle stays a
        // Bundle, and any other value is sent as its toString().
        for (Object item : scanIntent.extras.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            Serializable serializable;
            if (value instanceof Integer) {
                serializable = (Integer) value;
            } else if (value instanceof Long) {
                serializable = (Long) value;
            } else if (value instanceof Boolean) {
                serializable = (Boolean) value;
            } else if (value instanceof Double) {
                serializable = (Double) value;
            } else {
                if (!(value instanceof Float)) {
                    if (value instanceof Bundle) {
                        intent.putExtra(key, (Bundle) value);
                        continue;
                    }
                    intent.putExtra(key, value.toString());
                    continue;
                }
                serializable = (Float) value;
            }
            intent.putExtra(key, serializable);
        }
        scanIntent.launch(intent);
    }

    @Override
    public final void onClick(View view) {
        // Clicks within 2000 ms of the last accepted click are dropped. The timestamp lives in
        // AppConstants, so it is shared with any other code that uses lastUpdateTime.
        // elapsedRealtime is monotonic, so changing the wall clock does not affect it.
        if ((SystemClock.elapsedRealtime() - AppConstants.lastUpdateTime) < 2000) {
            return;
        }

        AppConstants.lastUpdateTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            case R.id.rl_scan:
            case R.id.btnScan:
                AppUtils.hideKeyboard(Z());
                // The mode must be set before scanning, because D branches on it when the result
                // returns.
                scanMode = "CNIC";
                startBarcodeScan();
                break;
            case R.id.refresh:
                binding.bagCountView.setText(AppPreferences.getString(a0(), "beneficiary_count"));
                break;

            case R.id.btn_check_eligibility:
                // Dashes from the input watcher are removed, so "12-34-5" becomes "12345" before
                // validation.
                cnic = binding.cnicInput.getText().toString().replace("-", "");
                // The field is cleared before validation, so an invalid entry has to be retyped.
                binding.cnicInput.setText("");
                AppUtils.hideKeyboard(a0());
                if (AppUtils.isValidCnic(cnic)) {
                    checkEligibility("manual");
                } else {
                    AppUtils.showAlert(n(),
                            "Please provide a valid CNIC",
                            "", null,
                            DialogListeners.MANUAL_CNIC_INVALID);
                }
                break;
            case R.id.btnQrCodeScanFail:
                binding.manualLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.ivAttachmentPic:
                imagePreview = binding.attachmentPicView;
                imagePicker.methodRequiresPermission();
                break;
        }
    }

    @Override
    public final void onImageSelected(String filePath, Uri uri) {
        if (uri != null) {
            String extension = AppUtils.getExtension(j(), uri);
            // Only jpg, jpeg and png are accepted, judged by the extension resolved from the uri.
            if (extension != null
                    && (extension.equalsIgnoreCase("jpg")
                    || extension.equalsIgnoreCase("jpeg")
                    || extension.equalsIgnoreCase("png"))
                    && filePath != null) {
                File file = new File(filePath);
                long length = file.length();
                length = length / 1024;
                String Value = String.valueOf(length);

                int file_size = Integer.parseInt(Value);
                // Size is in whole KB after integer division. For example, 1,048,575 bytes is 1023
                // KB and is accepted, while 1,048,576 bytes is 1024 KB and is rejected.
                if (file_size < 1024) {
                    imagePreview.setImageBitmap(AppUtils.decodeBitmap(filePath));
                    binding.attachmentPicView.setImageBitmap(AppUtils.decodeBitmap(filePath));
                    imagePreview.setTag(filePath);
                } else {
                    Toast.makeText(n(),
                            "File size must be less than 1mb",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
