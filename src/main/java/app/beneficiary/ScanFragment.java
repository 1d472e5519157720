/*
 * Lets an agent identify a beneficiary by CNIC, either by barcode scan or by typed input. It then
 * checks whether that person may receive a package and records the hand-over by scanning the
 * package's QR code. A tap sets scanMode and starts the scanner, onActivityResult parses the
 * result, and checkEligibility either asks the server when online or, offline, lets
 * findBeneficiary decide from locally stored assigned beneficiaries and build an Unsent record.
 * Server calls get callbacks that hold the view model, whose live data EligibilityObserver and
 * ReceiveDialogCallback observe. The fields cnic, scanMode, unsentRecord, beneficiaryData and
 * offlineMessages carry state from one step to the next, and onAttach must store the hosting
 * MainActivity before onCreateView uses it.
 */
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

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.orm.SugarRecord;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import app.binding.AbstractAgentScanBinding;
import app.beneficiary.ui.DialogDismissListener;
import app.ui.EligibilityViewModel;
import app.ui.ReceivePackageCallback;
import app.ui.ValidateBeneficiaryCallback;
import app.ui.ViewModelFactory;
import app.utils.AppConstants;
import app.utils.AppPreferences;
import app.utils.AppUtils;
import app.utils.DialogActionListener;
import app.utils.DialogHelper;
import app.utils.ImagePicker;
import app.utils.NetworkUtils;
import app.utils.ScanDialogListener;

import api.ApiClient;
import api.RequestBodies;
import listeners.DelayedDialogAction;
import app.dialogs.DialogListeners;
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

public class ScanFragment extends androidx.fragment.app.Fragment
        implements View.OnClickListener, ImagePicker.ImagePickerCallback {

    /**
     * The CNIC being checked, without dashes: either the second "@" field of a scan or the typed
     * text with dashes removed. It is sent in both requests, used for the local lookups in
     * findBeneficiary and copied into the offline Unsent record.
     */
    public String cnic = "";
    public View rootView;
    /**
     * Built in onCreateView through viewModelFactory; its two live data streams feed the
     * eligibility and receive observers registered there.
     */
    public EligibilityViewModel viewModel;
    /**
     * The first User row stored locally; its CNIC is sent as the username and its name, district
     * and tehsil fill the agent fields of requests and Unsent records.
     */
    public User user;
    /**
     * Parsed in onCreateView from the JSON stored under the "setting" preference key;
     * isManual_input decides whether a failed CNIC scan leads to manual entry.
     */
    public Settings settings;
    /**
     * Set in onAttach and used for the header, the location, the location error text and the
     * user's CNIC in the package request.
     */
    public MainActivity mainActivity;
    public AlertDialog alertDialog;
    /**
     * The OTP dialog, open while the beneficiary's OTP is asked for.
     */
    public AlertDialog secondaryDialog;
    /**
     * Read and changed by startResendCountdown, so both must be set before it runs.
     */
    public CustomTextView resendText, resendLink;
    /**
     * Non-null only after an offline check finds the CNIC among local assigned beneficiaries.
     * While it is set, a package QR scan is stored on it instead of being sent to the server; an
     * online check clears it.
     */
    public Unsent unsentRecord;
    /**
     * The eligible dialog last shown, kept so the offline QR branch can dismiss it on success.
     */
    public AlertDialog scanDialog;
    /**
     * onActivityResult branches on "CNIC" and "qrcode", and onClick sets "CNIC" before each CNIC
     * scan.
     */
    public String scanMode = "", qrCode = "";
    /**
     * Starts at 1, is reset to 1 by each CNIC scan result and each eligibility check, and is
     * raised by failed scans.
     */
    public int scanAttempts = 1;
    public int maxManualAttempts = 2; // Number of attempts before manual entry fallback
    public AbstractAgentScanBinding binding;
    /**
     * Created in onCreateView with this fragment as its callback, so a finished pick arrives in
     * onImagePicked.
     */
    public ImagePicker imagePicker;
    /**
     * The view that shows a picked image and keeps its path as a tag; onClick points it at
     * attachmentPicView before each pick.
     */
    public ImageView imagePreview = null;
    /**
     * The running countdown, kept so a new countdown can cancel it.
     */
    public CountDownTimer resendTimer;
    /**
     * Read by the online QR branch for the type and OTP, so it must hold the checked beneficiary
     * before a package QR scan is sent.
     */
    public BeneficiaryData beneficiaryData;
    /**
     * Titles and messages for offline dialogs, reloaded from the "off_line_messages" preference on
     * each findBeneficiary call; the offline QR branch shows its success dialog only when this is
     * non-null.
     */
    public OfflineMessages offlineMessages;
    /**
     * Shared by startBarcodeScan and onActivityResult so that scanner results can be told apart
     * from image picker results.
     */
    public int qrRequestCode = 100;
    public ViewModelFactory viewModelFactory = new ViewModelFactory(BaseApplication.instance);

    /**
     * Routes activity results. Scanner results under qrRequestCode are handled by scanMode, as a
     * CNIC to check or a package code to record, and gallery or camera results go to imagePicker.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == qrRequestCode) {
            if (intent != null) {
                // Only a RESULT_OK result carries contents.
                IntentResult scanningResult = IntentIntegrator.parseActivityResult(resultCode, intent);
                Log.e("scanningResult", intent.getExtras().toString());
                if (null != scanningResult.getContents()) {
                    if (scanMode.equals("CNIC")) {
                        // A fresh result resets the count, so after the failure increment below it
                        // is 2. With maxManualAttempts at 2, the choice there then rests only on
                        // settings.isManual_input().
                        scanAttempts = 1;
                        try {
                            String scanned = AppUtils.parseCnicFromData(scanningResult.getContents().toString());
                            if (scanned.contains("@")) {
                                // Keeps the second "@"-separated field, so "a@b@c" gives "b". The
                                // contains check above and the kept empty fields guarantee index 1 exists.
                                cnic = scanned.split("@", -1)[1];
                                Log.e("scannedCNIC", cnic);
                                // A valid CNIC goes straight to the check with type "scan";
                                // offline, findBeneficiary uses that type to choose the eligible
                                // or not-eligible dialog.
                                if (AppUtils.isValidCnic(cnic)) {
                                    checkEligibility("scan");
                                } else {
                                    AppUtils.showHtmlDialog(getContext(),
                                            "Please provide a valid CNIC",
                                            "", null,
                                            DialogListeners.CNIC_INVALID);
                                }
                            } else {
                                // Cleared so that a failed scan leaves no earlier CNIC behind for
                                // the package request.
                                cnic = "";
                                scanAttempts++;
                                if (settings.isManual_input() && scanAttempts >= maxManualAttempts) {
                                    showManualEntryPrompt();
                                } else {
                                    // showInvalidScanDialog raises scanAttempts once more, to 3.
                                    showInvalidScanDialog();
                                }
                            }
                        } catch (Exception ignore) {
                            // Any exception while parsing or checking is treated as an unreadable
                            // scan.
                            showInvalidScanDialog();
                        }
                    } else {
                        if (scanMode.equals("qrcode")) {
                            qrCode = scanningResult.getContents().toString();
                            // Only codes with the "ATA-" prefix count as package codes; any other
                            // code gets the invalid QR dialog.
                            if (qrCode.startsWith("ATA-")) {
                                Log.e("qrcode", scanningResult.getContents().toString());
                                // A code already stored against an assigned beneficiary counts as
                                // used, so one package code is not recorded twice.
                                List<AssignBeneficiary> assignBeneficiaryList = SugarRecord.find(AssignBeneficiary.class, "QR_CODE = ?", qrCode);
                                boolean qrCodeExists = (assignBeneficiaryList != null && assignBeneficiaryList.size() > 0);

                                if (!qrCodeExists) {
                                    // Offline path: the Unsent record built by checkEligibility
                                    // takes the code, and the method returns without a server
                                    // call, whether or not the success dialog could be shown.
                                    if (unsentRecord != null) {
                                        unsentRecord.setQrcode(qrCode);
                                        if (offlineMessages != null) {
                                            scanDialog.dismiss();
                                            DialogHelper.showDeliveredDialog(requireContext(), offlineMessages.getQrCodeSuccess().getMessage(),
                                                    new ReceiveDialogCallback(this, 0));
                                        }
                                        return;
                                    }

                                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                                        final LatLng latLng = getCurrentLocation();
                                        // With no location fix, getCurrentLocation has already
                                        // asked for location permission, and the scan is dropped
                                        // without a message.
                                        if (latLng != null) {
                                            HashMap<String, RequestBody> params = new HashMap<>();
                                            params.put("cnic", RequestBodies.toRequestBody(cnic));
                                            params.put("qrcode", RequestBodies.toRequestBody(scanningResult.getContents().toString()));
                                            params.put("lat", RequestBodies.toRequestBody(String.valueOf(latLng.latitude)));
                                            params.put("lng", RequestBodies.toRequestBody(String.valueOf(latLng.longitude)));
                                            params.put("type", RequestBodies.toRequestBody(beneficiaryData.getType()));
                                            params.put("username", RequestBodies.toRequestBody(mainActivity.user.getCnic()));
                                            // A missing OTP is sent as an empty field rather than
                                            // left out.
                                            params.put("otp", beneficiaryData.getOtp() != null ? RequestBodies.toRequestBody(beneficiaryData.getOtp()) : RequestBodies.toRequestBody(""));
                                            ProgressDialog receiving = AppUtils.showProgressDialog(getContext(),
                                                    "Requesting to receive... ");
                                            Context context = requireContext();
                                            ApiService apiService = new ApiClient().apiService;
                                            // The picture picked for the attachment view (its tag is the file's path), if any.
                                            File picked = new File(String.valueOf(binding.attachmentPicView.getTag()));
                                            // Without a tag, String.valueOf gives the text "null".
                                            // The image part is sent only when a file exists at
                                            // the path; otherwise null goes in its place.
                                            MultipartBody.Part attachment = picked.exists()
                                                    ? RequestBodies.toImagePart(picked) : null;
                                            // The callback gets the view model, and onCreateView
                                            // registers ReceiveDialogCallback on that view model's
                                            // receivePackageLiveData.
                                            apiService.receivePackage(AppUtils.getRequestHeaders(context), attachment, params)
                                                    .enqueue(new ReceivePackageCallback(viewModel, receiving, context));
                                        }
                                    } else {
                                        AppUtils.showHtmlDialog(getContext(),
                                                "Internet is not available.",
                                                "", null,
                                                DialogDismissListener.DISMISS_1);
                                    }

                                } else {
                                    AppUtils.showHtmlDialog(getContext(),
                                            "QR Code already used",
                                            "", null,
                                            DialogDismissListener.DISMISS_2);
                                }
                            } else {
                                AppUtils.showHtmlDialog(getContext(),
                                        "Invalid QR Code",
                                        "", null,
                                        DialogListeners.INVALID_QR);
                            }
                        }
                    }
                }
            } else {
                // A scanner return with no data in CNIC mode reveals manual input.
                if (scanMode.equals("CNIC")) {
                    binding.manualInputLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (requestCode == ImagePicker.REQUEST_GALLERY || requestCode == ImagePicker.REQUEST_CAMERA) {
            // Cancelled or failed picks are ignored.
            if (resultCode == Activity.RESULT_OK) {
                imagePicker.handleActivityResult(getActivity(), requestCode, resultCode, intent);
            }
        }
    }

    public static final int NONE = 0;
    /**
     * Inflates the layout, builds the view model, loads the settings and the stored agent,
     * registers observers and click handlers, and fills in the agent's details. mainActivity must
     * already be set by onAttach.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scan, viewGroup, false);
        mainActivity.binding.header.tvHeader.setText("Scan CNIC");
        imagePicker = new ImagePicker(getActivity(), this, this);
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(EligibilityViewModel.class);
        rootView = binding.getRoot();
        settings = new Gson().fromJson(AppPreferences.getString(requireContext(), "setting"),
                Settings.class);
        user = SugarRecord.first(User.class);
        // The "AC" role only relabels the check button; the click still runs the same check.
        if (user.getRole().equals("AC")){
            binding.checkEligibilityButton.setText("Verify");
        }
        if (user != null) {
            binding.bindViews();
            String s = AppPreferences.getString(getContext(),
                    "sync_mills_list");
        }

        // Observed once per fragment, so a view made again on return from the delivery details
        // neither repeats the last response's dialog nor handles later responses twice.
        if (!viewModel.validateBeneficiaryLiveData.hasObservers()) {
            viewModel.validateBeneficiaryLiveData.observe(this, new EligibilityObserver(this));
            viewModel.receivePackageLiveData.observe(this, new ReceiveDialogCallback(this, 2));
        }

        // The scan area, refresh, scan, check and attachment views all go to onClick, which tells
        // them apart by view id.
        binding.scanLayout.setOnClickListener(this);
        binding.refreshButton.setOnClickListener(this);
        // Screens open on top of this one, so it is not resumed when they pop: the count is re-read then.
        getParentFragmentManager().addOnBackStackChangedListener(() -> { if (isAdded()) binding.bagCountView.setText(AppPreferences.getString(mainActivity, "beneficiary_count")); });
        binding.scanButton.setOnClickListener(this);
        binding.checkEligibilityButton.setOnClickListener(this);
        binding.attachmentPicView.setOnClickListener(this);
        binding.cnicInput.addTextChangedListener(new CnicTextWatcher(binding.cnicInput));
        binding.cnicView.addTextChangedListener(new NameTextWatcher(binding.cnicView));
        binding.tehsilView.setText(user.getDistrict() + " / " + user.getTehsil());
        binding.cnicView.setText(user.getCnic());
        binding.agentNameView.setText(user.getName());
        mainActivity.binding.header.tvHeader.setText("Scan CNIC");

        // The scan-fail button gets its own DialogClickListener with code 0 instead of going
        // through onClick.
        binding.scanFailButton.setOnClickListener(new DialogClickListener(this, 0));
        mainActivity.updateTitle();


        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The bag count is re-read from preferences each time this runs, when a screen on top pops,
        // and on the refresh button.
        binding.bagCountView.setText(AppPreferences.getString(requireContext(), "beneficiary_count"));
        mainActivity.binding.header.tvHeader.setText("Scan CNIC");
    }

    /**
     * Runs the eligibility check for cnic, with type "scan" or "manual" sent in the request and
     * used offline to choose dialogs. It needs automatic date and time and a location fix. Online
     * it asks the server unless local data already shows a delivery; offline it decides from local
     * records alone.
     */
    public final void checkEligibility(String type) {
        boolean autoTime = false;
        try {
            // AUTO_TIME is read as an int. If the setting is missing, the exception leaves
            // autoTime false, and the check is refused with the toast below.
            autoTime = android.provider.Settings.Global.getInt(requireContext().getContentResolver(),
                    android.provider.Settings.Global.AUTO_TIME) > 0;
        } catch (android.provider.Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        if (autoTime) {
            scanAttempts = 1;
            final LatLng latLng = getCurrentLocation();

            // The manual-entry layouts are hidden even when the check then stops for lack of a
            // location.
            binding.manualInputLayout.setVisibility(View.GONE);
            binding.manualLayout.setVisibility(View.GONE);

            if (latLng != null) {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    // Cleared so that a following package scan goes to the server rather than into
                    // an offline record.
                    unsentRecord = null;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("cnic", cnic);
                    map.put("lat", latLng.latitude);
                    map.put("lng", latLng.longitude);
                    map.put("type", type);
                    map.put("username", user.getCnic());
                    // With checkLocation true, findBeneficiary returns a record only when it is
                    // marked received, after already showing the delivered or not-eligible dialog,
                    // and then the server is not asked. An unreceived or unknown CNIC gives null
                    // and goes to validateBeneficiary.
                    AssignBeneficiary assignBeneficiary = findBeneficiary(true, type);
                    if (assignBeneficiary == null) {
                        ProgressDialog progressDialog = AppUtils
                                .showProgressDialog(getContext(), "Checking Eligibility...");
                        Context context = getContext();
                        new ApiClient().apiService.validateBeneficiary(AppUtils.getRequestHeaders(context), map)
                                .enqueue(new ValidateBeneficiaryCallback(viewModel, progressDialog, context));
                    }
                } else {
                    // Offline, findBeneficiary shows its dialog itself and returns the local
                    // record when one exists, received or not.
                    AssignBeneficiary assignBeneficiary = findBeneficiary(false,
                            type);
                    if (assignBeneficiary != null) {
                        // Collects beneficiary and agent details; onActivityResult adds the
                        // package QR code to it later.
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
                Toast.makeText(requireContext(),
                        mainActivity.locationError, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(requireContext(),
                    "Please enable auto date time settings", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the non-cancelable eligible dialog with the title, message, CNIC and name. Its three
     * buttons pass the dialog and an EligibilityObserver to listeners with codes 3, 2 and 4.
     */
    public final void showEligibleDialog(BeneficiaryData data) {
        Context context = requireContext();
        EligibilityObserver listener = new EligibilityObserver(this);

        // Inflate the dialog layout
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_eligible, null);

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
        ((CustomTextView) view.findViewById(R.id.name)).setText(data.getName());

        // Set onClick for the three buttons
        view.findViewById(R.id.btnAtaScan).setOnClickListener(new ScanDialogListener(listener, alertDialog, 3));
        view.findViewById(R.id.btnImage).setOnClickListener(new DialogActionListener(listener, alertDialog, 2));
        view.findViewById(R.id.btn_search).setOnClickListener(new ScanDialogListener(listener, alertDialog, 4));

        // Show the dialog
        alertDialog.show();
        // Kept after showing so that the offline QR success can dismiss it.
        scanDialog = alertDialog;
    }


    /**
     * Shows a non-cancelable dialog with the details of an already received package: date, time,
     * giver, district and name. The location button gets an OtpResendClickListener, and the other
     * two share a ReceiveDialogCallback with code 1. Unlike the eligible dialog, it is not kept in
     * scanDialog.
     */
    public final void showDeliveredDialog(BeneficiaryData data) {
        Context context = requireContext();
        ReceiveDialogCallback listener = new ReceiveDialogCallback(this, 1);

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

    /**
     * Shows only a title and message in a non-cancelable dialog. One button gets a
     * DelayedDialogAction with code 6; the other gets a ScanDialogListener holding a
     * ReceiveDialogCallback with code 3.
     */
    public final void showNotEligibleDialog(BeneficiaryData data) {
        Context context = requireContext();
        ReceiveDialogCallback listener = new ReceiveDialogCallback(this, 3);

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
    /**
     * Reveals both manual-entry layouts after failed scans; the dialog text and listener depend on
     * whether the network is available.
     */
    public final void showManualEntryPrompt() {

        binding.manualInputLayout.setVisibility(View.VISIBLE);
        binding.manualLayout.setVisibility(View.VISIBLE);
        // When offline, the agent is offered unassigning instead, and DialogClickListener 1 handles
        // the answer.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            AppUtils.showEligibilityDialog(getContext(),
                    "Would you like to unassigned this beneficiary from Assigned beneficiaries.",
                    "Notification", "Ok", new DialogClickListener(this, 1),
                    DialogListeners.UNASSIGN);
        } else {
            AppUtils.showEligibilityDialog(getContext(),
                    "You can enter the CNIC manually",
                    "Notification", "Ok", DialogDismissListener.DISMISS_11, null);
        }
    }
    /**
     * Counts another failed attempt. Online it asks for a rescan with "Retry"; offline it offers
     * unassigning, and the listener's flag is true in that case.
     */
    public final void showInvalidScanDialog() {
        scanAttempts++;
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(requireContext());
        String positiveText = isNetworkAvailable ? "Retry" : "OK";
        String message = isNetworkAvailable
                ? "Please scan the CNIC again."
                : "Would you like to unassigned this beneficiary from Assigned beneficiaries.";

        AppUtils.showEligibilityDialog(getContext(), message,
                "Invalid Scan",
                positiveText,
                new ConfirmDialogClickListener(this, !isNetworkAvailable),
                DialogDismissListener.DISMISS_12
        );
    }

/**
 * The host must be MainActivity, since any other host makes this cast throw ClassCastException. It
 * runs before onCreateView, which relies on mainActivity.
 */
@Override
public final void onAttach(Context context) {
    super.onAttach(context);
    mainActivity = (MainActivity) context;
}

/**
 * Shows a 60-second countdown in resendText that updates each second, then reveals resendLink.
 * Both texts must be set before the call.
 */
public final void startResendCountdown() {
    // Stop a previous timer, if any, so it no longer updates the texts
    if (resendTimer != null) {
        resendTimer.cancel();
    }

    // Show the countdown UI
    resendText.setVisibility(View.VISIBLE);
    resendLink.setVisibility(View.GONE);

    // Start new countdown
    resendTimer = new CountDownTimer(60 * 1000, 1000) { // 60 seconds
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 59,999 ms left shows 59.
            resendText.setText("Resend in : " + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            // The countdown text stays visible beside the link once it finishes.
            resendLink.setVisibility(View.VISIBLE);
        }
    }.start();
}
/**
 * Returns MainActivity's current location, or null after asking for location permission; both
 * callers here stop on null.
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
 * Looks the CNIC up among locally stored assigned beneficiaries and shows the matching dialog
 * built from offline messages. With checkLocation true (the online path), only a received record
 * shows a dialog and is returned. An unreceived record gives null, and so does an unknown CNIC,
 * with no dialog. With it false (offline), each outcome shows a dialog or an error, and any found
 * record is returned.
 */
public final AssignBeneficiary findBeneficiary(boolean checkLocation, String type) {
    // This local shadows the beneficiaryData field, which is left unchanged here.
    BeneficiaryData beneficiaryData;
    offlineMessages = new Gson().fromJson(
            AppPreferences.getString(requireContext(), "off_line_messages"),
            OfflineMessages.class);

    AssignBeneficiary assignBeneficiary = null;
    List<AssignBeneficiary> assignBeneficiaryList = SugarRecord
            .find(AssignBeneficiary.class, "CNIC = ?", cnic + "");

    // Starts with the ineligible title and message, which the branches below replace when a record
    // is found.
    beneficiaryData = new BeneficiaryData();
    if (offlineMessages != null) {
        beneficiaryData.setTitle(offlineMessages.getIneligible().getTitle());
        beneficiaryData.setMessage(offlineMessages.getIneligible().getMessage());
    }

    if (assignBeneficiaryList != null && assignBeneficiaryList.size() > 0) {
        // Only the first match is used when several rows share the CNIC.
        assignBeneficiary = assignBeneficiaryList.get(0);
        beneficiaryData.setCnic(assignBeneficiary.getCnic());
        beneficiaryData.setName(assignBeneficiary.getName());
        beneficiaryData.setGivenBy(user.getName());
        // An isReceived of 1 takes the already-delivered messages; the details come from this
        // agent's Unsent rows for the same CNIC.
        if (assignBeneficiary.getIsReceived() == 1) {
            if (offlineMessages != null) {
                beneficiaryData.setTitle(offlineMessages.getAlreadyDelivery().getTitle());
                beneficiaryData.setMessage(offlineMessages.getAlreadyDelivery().getMessage());
            }
            List<Unsent> unsentList = SugarRecord.find(Unsent.class,
                    "CNIC = ? AND USERNAME = ?", cnic, user.getCnic());
            // With no Unsent row by this agent, the not-eligible dialog shows the
            // already-delivered title and message without details.
            if (unsentList != null && unsentList.size() > 0) {
                beneficiaryData.setDistrict(unsentList.get(0).getDistrict());
                // The stored received_date, in "yyyy-MM-dd HH:mm:ss", is split into a date and a
                // 12-hour time with an AM/PM marker.
                beneficiaryData.setDate(AppUtils.reformatDate(unsentList.get(0)
                        .getReceived_date(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                beneficiaryData.setTime(AppUtils.reformatDate(unsentList.get(0)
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

            // Offline, a scanned CNIC gets the eligible dialog, and a typed one only the network
            // error dialog.
            if (!checkLocation) {
                if (type.equals("scan")) {
                    showEligibleDialog(beneficiaryData);
                } else {
                    AppUtils.showErrorDialog(requireActivity(), requireContext().getString(R.string.netWorkNotAvailable));
                }
            } else {
                // Online, an unreceived record returns null so that the caller asks the server.
                return null;
            }
        }
    } else {
        // For an unknown CNIC, offline scans get the not-eligible dialog and typed entries the
        // network error; online, nothing is shown and null is returned.
        if (!checkLocation) {
            if (type.equals("scan")) {
                showNotEligibleDialog(beneficiaryData);
            } else {
                AppUtils.showErrorDialog(requireActivity(), requireContext().getString(R.string.netWorkNotAvailable));
            }
        }
    }

    return assignBeneficiary;
}

    public final void startBarcodeScan() {
        // Every format is accepted. The result comes back to onActivityResult under
        // qrRequestCode, the code it checks.
        IntentIntegrator.forSupportFragment(this)
                .setRequestCode(qrRequestCode)
                .setBeepEnabled(true)
                .setCaptureActivity(CaptureActivityAnyOrientation.class)
                .setOrientationLocked(true)
                .setBarcodeImageEnabled(true)
                .initiateScan();
    }

    /**
     * Handles this screen's buttons by view id. Any click within 2000 ms of the time held in
     * AppConstants.lastUpdateTime is dropped first.
     */
    @Override
    public final void onClick(View view) {
        if ((SystemClock.elapsedRealtime() - AppConstants.lastUpdateTime) < 2000) {
            return;
        }

        // The time is stored before the click is handled, so a click 1500 ms later is dropped and
        // one 2000 ms later runs.
        AppConstants.lastUpdateTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            case R.id.rl_scan:
            case R.id.btnScan:
                AppUtils.hideKeyboard(requireActivity());
                // The mode must be set before scanning, because onActivityResult branches on it when
                // the result returns.
                scanMode = "CNIC";
                startBarcodeScan();
                break;
            case R.id.refresh:
                binding.bagCountView.setText(AppPreferences.getString(requireContext(), "beneficiary_count"));
                break;

            case R.id.btn_check_eligibility:
                // Dashes are stripped, so "12345-1234567-1" becomes "1234512345671" before
                // validation. The field is cleared even when the CNIC is rejected.
                cnic = binding.cnicInput.getText().toString().replace("-", "");
                binding.cnicInput.setText("");
                AppUtils.hideKeyboard(requireContext());
                if (AppUtils.isValidCnic(cnic)) {
                    checkEligibility("manual");
                } else {
                    AppUtils.showHtmlDialog(getContext(),
                            "Please provide a valid CNIC",
                            "", null,
                            DialogListeners.MANUAL_CNIC_INVALID);
                }
                break;
            case R.id.btnQrCodeScanFail:
                binding.manualLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.ivAttachmentPic:
                // The picked image is later shown on this view and tagged onto it, and the online
                // QR branch reads that tag as the attachment path.
                imagePreview = binding.attachmentPicView;
                imagePicker.methodRequiresPermission();
                break;
        }
    }

    /**
     * Accepts only jpg, jpeg or png picks with a known file path and a size under 1024 KB;
     * anything else is ignored, except oversize files, which get a toast.
     */
    @Override
    public final void onImagePicked(String filePath, Uri uri) {
        if (uri != null) {
            String extension = AppUtils.getFileExtension(getActivity(), uri);
            if (extension != null
                    && (extension.equalsIgnoreCase("jpg")
                    || extension.equalsIgnoreCase("jpeg")
                    || extension.equalsIgnoreCase("png"))
                    && filePath != null) {
                File file = new File(filePath);
                long length = file.length();
                // Whole kilobytes by integer division: 1,048,575 bytes gives 1023 and is accepted,
                // while 1,048,576 gives 1024 and is refused.
                length = length / 1024;
                String Value = String.valueOf(length);

                int file_size = Integer.parseInt(Value);
                if (file_size < 1024) {
                    // When imagePreview is attachmentPicView, as onClick sets it, both calls load
                    // the bitmap into the same view.
                    imagePreview.setImageBitmap(AppUtils.loadRotatedBitmap(filePath));
                    binding.attachmentPicView.setImageBitmap(AppUtils.loadRotatedBitmap(filePath));
                    // The tag keeps the file path for the package request's attachment.
                    imagePreview.setTag(filePath);
                } else {
                    Toast.makeText(getContext(),
                            "File size must be less than 1mb",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
