/*
 * Stand-in (stubs/): the EasyWayLocation helper, a library served only on JitPack. Written from
 * this app's callers: it takes fixes from the platform LocationManager and hands each one to its
 * Listener.
 */
package com.example.easywaylocation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.location.LocationRequest;

public class EasyWayLocation implements LocationListener {
    /** The request code of the location settings screen that startLocation opens. */
    public static final int LOCATION_SETTING_REQUEST_CODE = 5;

    /** The activity that started the helper. */
    public final Context context;
    public final LocationRequest request;
    public final Listener listener;
    public final LocationManager locationManager;

    public EasyWayLocation(Context context, LocationRequest request, Listener listener) {
        this.context = context;
        this.request = request;
        this.listener = listener;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Starts the updates; with location switched off it opens the location settings first, whose
     * result comes back to the activity with LOCATION_SETTING_REQUEST_CODE.
     */
    public void startLocation() {
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            ((Activity) context).startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), LOCATION_SETTING_REQUEST_CODE);
        } else {
            beginUpdates();
        }
    }

    /**
     * Requests updates at the request's interval from each enabled provider, and hands on at once
     * the last fix a provider knows.
     */
    @SuppressLint("MissingPermission")
    public void beginUpdates() {
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, request.getInterval(), 0, this, Looper.getMainLooper());
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    listener.currentLocation(last);
                }
            }
        }
    }

    /** Stops the updates. */
    public void endUpdates() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        listener.currentLocation(location);
    }
}
