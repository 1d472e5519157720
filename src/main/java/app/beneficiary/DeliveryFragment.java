/*
 * Records the hand-over of bags to one beneficiary and posts the record to the server. It builds a
 * read-only delivery form from the fragment arguments and the first stored User, then obtains a
 * device location. A tap on deliver needs a fix in the static AppConstants.lastLocation; without
 * one it shows a progress dialog and starts requestLocation. That path may pass through the
 * permission prompt, the app settings screen and onActivityResult before a fix is stored, and the
 * user then taps again. With a fix, an optional sale-point distance check runs, then submitDetails
 * validates the form and enqueues addRecord with an AddRecordCallback.
 */
package app.beneficiary;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.orm.SugarRecord;

import java.util.HashMap;

import app.beneficiary.ui.DialogDismissListener;
import api.ApiClient;
import app.binding.DeliveryFormBaseBinding;
import app.dialogs.DialogListeners;
import app.utils.AppConstants;
import app.utils.AppUtils;
import app.utils.NetworkUtils;
import app.ui.AddRecordCallback;
import app.ui.AddRecordViewModel;
import app.ui.ViewModelFactory;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.BaseApplication;
import pk.valletia.gov.rashanbox.network.loginresponse.User;
import pk.valletia.gov.rashanbox.ui.activities.MainActivity;

public class DeliveryFragment extends Fragment implements View.OnClickListener {
    public ViewModelFactory repository = new ViewModelFactory(BaseApplication.instance);
    public DeliveryFormBaseBinding binding;
    public AddRecordViewModel viewModel;
    public String[] bagOptions = {"Select # of bags", "3", "2", "1"};
    public User user;
    /**
     * Sent as NoOfBags. onCreateView copies the argument count here and hides the bag chooser, so
     * the count cannot change on this screen.
     */
    public String selectedBags = "";
    /**
     * Filled from the fragment arguments in onCreateView. bags and cnic must be present, since
     * bags is compared and cnic is cut by index later. mobile stays null when absent, and the form
     * then shows NA.
     */
    public String deliveredToName, nadraName, cnic, bags, bagRate, familyNumber = "", nadraFamilyId, image, mobile = null;
    public int verificationSource;
    public View rootView;

    public FusedLocationProviderClient locationProvider;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; any
     * other code there is ignored.
     */
    public int locationPermissionRequest = 44;
    /**
     * Shared by onClick, submitDetails and both location listeners, and the listeners dismiss
     * whatever dialog it holds when they run.
     */
    public ProgressDialog progressDialog;

    /**
     * Receives the single update asked for in requestLocation, closes the fetching dialog and
     * stores the fix where onClick and submitDetails read it.
     */
    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            locationResult.getLastLocation();
            AppUtils.dismissDialog(progressDialog);
            AppConstants.lastLocation = locationResult.getLastLocation();
        }
    };

    /**
     * Instantiates a new Delivery fragment.
     */
    public DeliveryFragment() {
        // Reads the first User from the SugarRecord store when the fragment is built. The form and
        // the payload take point name, division, location settings and ids from it, so a stored
        // user must exist first.
        user = SugarRecord.first(User.class);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delivery, container, false);
        viewModel = new ViewModelProvider(this, repository).get(AddRecordViewModel.class);
        getContext();
        viewModel.binding = binding;
        rootView = binding.getRoot();
        ((MainActivity) getActivity()).updateTitle();

        Context context = getContext();
        locationProvider = new FusedLocationProviderClient(context);

        // The fix is static, so once any screen has stored one, opening this form asks for none
        // and onClick uses the cached fix whatever its age.
        if (AppConstants.lastLocation == null) {
            requestLocation();
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            deliveredToName = bundle.getString("DELIVERED_TO_NAME");
            nadraName = bundle.getString("NADRA_NAME");
            cnic = bundle.getString("CNIC");
            mobile = bundle.getString("MOBILE");
            bags = bundle.getString("BAGS");
            bagRate = bundle.getString("BAG_RATE");
            familyNumber = bundle.getString("FAMILY_NUMBER");
            nadraFamilyId = bundle.getString("NADRA_FAMILY_ID");
            // A missing or non-numeric VERIFICATION_SOURCE makes parseInt throw while the view is
            // created.
            verificationSource = Integer.parseInt(bundle.getString("VERIFICATION_SOURCE"));
            image = bundle.getString("IMAGE");
        }


        // Delivered-by, location and date are read-only. The date is the time the view was built
        // and is for display only; the request never reads it.
        binding.etDeliveredBy.setText(user.getPointName());
        binding.etDeliveredBy.setEnabled(false);

        binding.etLocation.setText(user.getDivision());
        binding.etLocation.setEnabled(false);

        binding.etDateTime.setText(AppUtils.formatCurrentDate("dd-MM-yyyy hh:mm aa"));
        binding.etDateTime.setEnabled(false);

        // The field shows the formatted CNIC, but cnic keeps the raw argument. submitDetails
        // validates the shown text with dashes removed and sends the raw value.
        binding.etCnic.setText(AppUtils.formatCnic(cnic));
        binding.etCnic.setEnabled(false);

        // NA passes the non-empty contact check in submitDetails and is sent as MobileNo.
        if (mobile != null && !mobile.equals("")) {
            binding.etContactNumber.setText(mobile);
        } else {
            binding.etContactNumber.setText("NA");
        }
        binding.etContactNumber.setEnabled(false);

        // The name shown here, whether the argument or the nadraName fallback, is what gets sent
        // as Name.
        if (deliveredToName != null && !deliveredToName.isEmpty()) {
            binding.etDeliveredTo.setText(deliveredToName);
        } else {
            binding.etDeliveredTo.setText(nadraName);
        }
        binding.etDeliveredTo.setEnabled(false);


        // Only a count of exactly 1 gives the singular label: 1 gives Deliver 1 Bag and 3 gives
        // Deliver 3 Bags.
        binding.tvBagsWithRate.setText("# of bags @ " + bagRate + " Rs");
        if (bags.equals("1")) {
            binding.btnMarkDelivered.setText("Deliver " + bags + " Bag");
        } else {
            binding.btnMarkDelivered.setText("Deliver " + bags + " Bags");
        }
        binding.btnMarkDelivered.setOnClickListener(this);

        selectedBags = bags;
        binding.rlDeliveredBags.setVisibility(View.GONE);
        binding.etNumberOfBags.setVisibility(View.VISIBLE);
        binding.etNumberOfBags.setText(selectedBags);
        binding.etNumberOfBags.setEnabled(false);


        return rootView;
    }

    /**
     * Validates the form, then enqueues addRecord. The location-service check runs only after all
     * fields pass. Callers must have a non-null AppConstants.lastLocation, and onClick ensures
     * this before calling here.
     */
    public void submitDetails() {
        boolean isValid = true;
        if (binding.etDeliveredBy.getText().toString().trim().equalsIgnoreCase("")) {
            isValid = false;
            binding.etDeliveredBy.setError("Please enter the user name");
        } else if (binding.etDeliveredTo.getText().toString().trim().equalsIgnoreCase("")) {
            isValid = false;
            binding.etDeliveredTo.setError("Please enter delivered to name");
        } else if (binding.etCnic.getText().toString().trim().equalsIgnoreCase("") ||
                !AppUtils.isValidCnic(binding.etCnic.getText().toString().replace("-", ""))) {
            isValid = false;
            binding.etCnic.setError("Please enter cnic");
        } else if (binding.etContactNumber.getText().toString().trim().equalsIgnoreCase("")) {
            isValid = false;
            binding.etContactNumber.setError("Please enter contact number");
        } else {
            selectedBags.equalsIgnoreCase("Select # of bags");
            // Parsing throws if either bag count is not a number.
            Integer.parseInt(selectedBags);
            Integer.parseInt(bags);
            // With location services off, sending stops and the system location settings open; the
            // user taps again after turning them on.
            if (!isLocationEnabled()) {
                isValid = false;
                Toast.makeText(getContext(), "Please turn on your location...", Toast.LENGTH_LONG).show();
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }
        if (isValid) {
            // Without a network, a dismiss-only dialog appears and nothing is queued.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                progressDialog = AppUtils.showProgressDialog(getContext(), "Submitting Details...");
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("Name", binding.etDeliveredTo.getText().toString());
                hashMap.put("nadraName", nadraName);
                hashMap.put("MobileNo", binding.etContactNumber.getText().toString());
                hashMap.put("CNIC", cnic);
                // Gender comes from the parity of the 13th character of the raw cnic (index 12):
                // even gives Female, odd gives Male. For 1234567890123 the digit is 3, so Male.
                // cnic needs at least 13 characters with a digit there, or substring or parseInt
                // throws.
                hashMap.put("Gender", (Integer.parseInt(cnic.substring(12, 13)) % 2 == 0
                        ? "Female" : "Male"));
                hashMap.put("NoOfBags", selectedBags);
                hashMap.put("BagPrice", bagRate);
                // userId and the area ids come from the user cached at construction, while the
                // sale-point and province ids are read again from the first stored User.
                hashMap.put("userId", user.getUserId());
                hashMap.put("SalesPointId", SugarRecord.first(User.class).getSalesPointId());
                hashMap.put("ProvinceId", SugarRecord.first(User.class).getProvinceId());
                hashMap.put("divisionID", user.getDivisionId());
                hashMap.put("districtID", user.getDistrictId());
                hashMap.put("tehsilID", user.getTehsilId());
                hashMap.put("OS", "Andriod");
                hashMap.put("Version", "");
                // Coordinates come from the shared static fix, converted to strings.
                hashMap.put("Latitude", String.valueOf(AppConstants.lastLocation.getLatitude()));
                hashMap.put("Longitude", String.valueOf(AppConstants.lastLocation.getLongitude()));
                hashMap.put("familyNo", familyNumber);
                hashMap.put("nadraFamilyId", nadraFamilyId);
                hashMap.put("source", verificationSource);
                // The image key is added only when the IMAGE argument was present.
                if (image != null) {
                    hashMap.put("image", image);
                }
                // These values are captured before the call is queued and handed to
                // AddRecordCallback, which gets the same dialog that was just shown.
                AddRecordViewModel currentViewModel = this.viewModel;
                Context context = getContext();
                ProgressDialog currentProgressDialog = this.progressDialog;
                new ApiClient().apiService.addRecord(AppUtils.getRequestHeaders(context), hashMap)
                        .enqueue(new AddRecordCallback(currentViewModel, currentProgressDialog, context, hashMap));
            } else {
                AppUtils.showHtmlDialog(getContext(), "Internet is not available.", "", null, DialogDismissListener.DISMISS_16);
            }
        }
    }

    /**
     * Puts a fix into AppConstants.lastLocation. It needs both coarse and fine permission and an
     * enabled GPS or network provider. Otherwise it either opens the location settings or asks for
     * both permissions with code 44, whose answer comes back through onRequestPermissionsResult.
     */
    @SuppressLint("MissingPermission")
    public void requestLocation() {
        boolean permissionAlreadyGranted =
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (permissionAlreadyGranted) {
            if (isLocationEnabled()) {
                // The main screen's latest fix from its location helper, as the other screens read theirs.
                Task<Location> lastLocationTask = Tasks.forResult(((MainActivity) getActivity()).lastLocation);
                // The task is already complete, so the listener runs on the main thread once
                // added. It stores the cached fix even when that is null, and closes the fetching
                // dialog.
                OnCompleteListener<Location> listener = new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(Task<Location> task) {
                        AppConstants.lastLocation = task.getResult();
                        AppUtils.dismissDialog(progressDialog);
                        if (AppConstants.lastLocation == null) {
                            // setNumUpdates(1) ends the request after the first result, so
                            // locationCallback runs once for it.
                            LocationRequest locationRequest = new LocationRequest();
                            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                            locationRequest.setInterval(5L);
                            locationRequest.setFastestInterval(0L);
                            locationRequest.setNumUpdates(1);

                            // Updates are delivered on the calling thread's looper, which is the
                            // main thread because the listener was added with
                            // TaskExecutors.MAIN_THREAD.
                            locationProvider = new FusedLocationProviderClient(getContext());
                            locationProvider.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                        }
                    }
                };
                lastLocationTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);

            } else {
                Toast.makeText(getContext(), "Please turn on your location...", Toast.LENGTH_LONG).show();
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }

        } else {
            // The two results come back in grantResults in this order, and
            // onRequestPermissionsResult reads them by index.
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, locationPermissionRequest);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 is the return from the app settings screen opened by the permissions dialog.
        // The location request is retried whatever the result, and that asks for permission again
        // if it is still missing.
        if (requestCode == 1000) {
            requestLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == locationPermissionRequest) {
            // requestLocation needs both asked permissions, coarse and fine; a denial of either
            // (approximate location only) opens the settings dialog. An empty array, such as a
            // cancelled prompt, does nothing.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                requestLocation();
            } else if (grantResults.length > 0) {
                // A non-cancellable dialog with a single button, which opens this app's settings
                // page for result code 1000.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Change Permissions in Settings");
                AlertDialog alert = builder
                        .setMessage("Location Required\nClick SETTINGS to Manually Set\nPermissions to use Current Location")
                        .setCancelable(false)
                        .setPositiveButton("SETTINGS",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int id) {
                                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                        i.setData(uri);
                                        DeliveryFragment.this.startActivityForResult(i, 1000);
                                    }
                                }).create();
                alert.show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Without a fix, the tap only starts fetching one, and submitting needs a second tap after
        // the fix is stored.
        if (v.getId() == R.id.btn_mark_delivered) {
            if (AppConstants.lastLocation != null) {
                // When the user record enables the check, the fix must lie within the allowed
                // radius of the sale point stored on that user; otherwise the form is sent without
                // the check.
                if (user.getCheckLocationEnable()) {
                    Location locationB = new Location("");

                    // A missing sale-point latitude or longitude stops here with a dialog, and
                    // nothing is sent.
                    if (user.getLatitude() != null && user.getLongitude() != null) {
                        locationB.setLatitude(Double.valueOf(user.getLatitude()));
                        locationB.setLongitude(Double.valueOf(user.getLongitude()));
                    } else {
                        AppUtils.showHtmlDialog(getContext(), "Your sale point location is not available, please contact admin",
                                "Invalid Location", null, DialogDismissListener.DISMISS_17);
                        return;
                    }
                    // distanceTo gives metres, and the limit is getLocationAccuracy() times 1000.
                    // With an accuracy of 0.5 the limit is 500 m, so 499 m submits and 500 m or
                    // more shows the not-at-sale-point dialog.
                    float distance = AppConstants.lastLocation.distanceTo(locationB);
                    if ((double) distance < (user.getLocationAccuracy() * 1000)) {
                        submitDetails();
                    } else {
                        AppUtils.showHtmlDialog(getContext(), "You cannot issue a bag because you are not at the designated sale point.",
                                "Not at Designated Sale Point", null, DialogListeners.NOT_AT_SALE_POINT);
                    }
                } else {
                    submitDetails();
                }
            } else {
                // The dialog is kept in progressDialog so the location listeners can dismiss it
                // when a fix is stored.
                progressDialog = AppUtils.showProgressDialog(getContext(), "Fetching Current Location...");

                requestLocation();
            }

        }
    }

    /**
     * True when either the GPS or the network provider is on. It needs the fragment attached to an
     * activity, since it reads the service from getActivity().
     */
    public boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
