/*
 * Base activity that keeps the latest device location, using EasyWayLocation for updates and
 * EasyPermissions for the location permission flow. Updates start on resume and stop on pause.
 * Each fix is stored by currentLocation, and subclasses read it through getLatLng.
 * checkLocationPermission requests the permissions with code 10; a grant restarts updates, and a
 * denial opens an app settings dialog with the same code. Pressing the action bar home button acts
 * like Back.
 */
package pk.valletia.gov.rashanbox.ui.activities.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import androidx.core.content.ContextCompat;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pk.valletia.gov.ramzanatasubsidy.R;
import pub.devrel.easypermissions.EasyPermissions;
import text.StringUtils;

public class BaseLocationActivity extends BaseActivity implements Listener, EasyPermissions.PermissionCallbacks {

    /**
     * Latest fix from the helper, or null until the first one arrives.
     */
    public Location lastLocation = null;
    /**
     * Reason for the last null from getLatLng. A successful call does not clear it.
     */
    public String locationError = "";

    public String[] locationPermissions =
            {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Set to this in onCreate and used as the host for the EasyPermissions calls.
     */
    public BaseLocationActivity activity;
    public EasyWayLocation locationHelper = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (locationHelper != null) {
            // Stops updates while the activity is not in the foreground. onResume builds a new
            // helper.
            locationHelper.endUpdates();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        startLocationUpdates();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which then calls onPermissionsGranted on grant or
        // onPermissionsDenied on denial.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        String data = "";
        for (int i = 0; i < list.size(); i++) {
            data += list.get(i);
        }
        startLocationUpdates();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        String data = "";
        String data2 = "";
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                data += list.get(i);
                data2 = StringUtils.appendLine(new StringBuilder(data2), list.get(i), "\n");
            }
        }
        // The dialog is shown on every denial, whatever the list holds, and points the user to the
        // app's settings screen to grant the permission by hand.
        AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
        builder.setTitle(getString(R.string.title_settings_dialog));
        builder.setPositiveButton(getString(R.string.setting));
        builder.setRequestCode(10);
        builder.build().show();
    }

    /**
     * The 10 here and the request code set in onPermissionsDenied must stay equal.
     */
    @AfterPermissionGranted(10)
    public void checkLocationPermission() {
        // When all permissions in locationPermissions are held, updates start at once. Otherwise
        // EasyPermissions asks for them, showing the rationale text when needed.
        if (EasyPermissions.hasPermissions(activity, locationPermissions)) {
            startLocationUpdates();
        } else {
            EasyPermissions.requestPermissions(activity, getString(R.string.rationale_permissions), 10, locationPermissions);
        }
    }

    public final void startLocationUpdates() {
        // The stop branch runs only when fine, coarse and background location are all denied. Any
        // single grant is enough to build the helper.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            if (locationHelper != null) {
                locationHelper.endUpdates();
            }

        } else {
            // Every call stops the old helper and builds a fresh one, so repeated starts never reuse
            // an old request.
            if (locationHelper != null) {
                locationHelper.endUpdates();
            }
            locationHelper = null;

            // Asks for a fix about every 1000 ms at high accuracy. Each fix reaches
            // currentLocation, because this activity is the listener.
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setInterval(1000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationHelper = new EasyWayLocation(this, locationRequest, this);
            locationHelper.startLocation();

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This code is returned by the location-settings prompt that the helper may show.
        if (requestCode == EasyWayLocation.LOCATION_SETTING_REQUEST_CODE) {
            if (locationHelper != null) {
                // On OK the helper is started again. On cancel only a toast is shown, and other
                // request codes are ignored.
                if (resultCode == RESULT_OK) {
                    Toast.makeText(locationHelper.context, "Location On", Toast.LENGTH_SHORT).show();
                    locationHelper.beginUpdates();
                } else if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(locationHelper.context, "Location Cancelled", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Each fix from the location helper; getLatLng reads the latest.
     */
    @Override
    public void currentLocation(Location location) {
        lastLocation = location;
    }

    public LatLng getLatLng() {

        // Example: before any fix, this returns null and sets "Make sure your location is
        // enabled."; a fix from a mock provider also gives null, with the mock-location message.
        if (lastLocation != null) {
            if (!lastLocation.isFromMockProvider()) {
                return new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            } else {
                locationError = "Please disable your mock location.";
                return null;

            }
        } else {
            locationError = "Make sure your location is enabled.";
            return null;
        }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar up button is handled as a back press and consumed. Other items go to
            // the superclass.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
