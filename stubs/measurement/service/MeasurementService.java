/*
 * Stand-in (stubs/): the measurement service of Google Play services (Firebase/Google Analytics),
 * which can't be had here. It keeps everything in memory: user properties, conditional user
 * properties (which logged events trigger), the app instance id and the user property limit, so
 * that what one call stores another reads back. It shows no screens, so it has no current screen.
 */
package measurement.service;

import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class MeasurementService {
    private final Map<String, Object> userProperties = new LinkedHashMap<>();
    private final Map<String, Bundle> conditionalUserProperties = new LinkedHashMap<>();
    private final Map<String, Long> adExposureStarts = new HashMap<>();
    private final String appInstanceId = UUID.randomUUID().toString().replace("-", "");
    private final String gmpAppId;
    private final int maxUserProperties;
    private long eventId = new Random().nextInt(Integer.MAX_VALUE);

    public MeasurementService(String gmpAppId, int maxUserProperties) {
        this.gmpAppId = gmpAppId;
        this.maxUserProperties = maxUserProperties;
    }

    /** Activates the conditional user properties that the event triggers. */
    public void logEvent(String origin, String name, Bundle params) {
        for (Bundle property : conditionalUserProperties.values()) {
            // A logged event only activates matching conditional properties; nothing records or
            // uploads the event itself, unlike Google Analytics, which logs it.
            if (name.equals(property.getString("trigger_event_name")) && !property.getBoolean("active")) {
                activate(property);
            }
        }
    }

    /** Stores the property; one without a trigger event is set at once. */
    public void setConditionalUserProperty(Bundle property) {
        // Any trigger timeout or time to live in the bundle is ignored, so a property never
        // expires in this stub, unlike Google Analytics.
        Bundle stored = new Bundle(property);
        stored.putLong("creation_timestamp", System.currentTimeMillis());
        conditionalUserProperties.put(stored.getString("name"), stored);
        String trigger = stored.getString("trigger_event_name");
        if (trigger == null || trigger.isEmpty()) {
            activate(stored);
        }
    }

    private void activate(Bundle property) {
        property.putBoolean("active", true);
        property.putLong("triggered_timestamp", System.currentTimeMillis());
        userProperties.put(property.getString("name"), property.get("value"));
    }

    /** Drops the property and its user property, then logs the clear event if one is named. */
    public void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams) {
        conditionalUserProperties.remove(name);
        userProperties.remove(name);
        if (clearEventName != null) {
            logEvent("app", clearEventName, clearEventParams);
        }
    }

    public ArrayList<Bundle> getConditionalUserProperties(String origin, String namePrefix) {
        ArrayList<Bundle> result = new ArrayList<>();
        for (Bundle property : conditionalUserProperties.values()) {
            if (namePrefix == null || property.getString("name").startsWith(namePrefix)) {
                result.add(new Bundle(property));
            }
        }
        return result;
    }

    /** The user properties whose names start with namePrefix; internal ones ("_") only if asked. */
    public Bundle getUserProperties(String origin, String namePrefix, boolean includeInternal) {
        Bundle result = new Bundle();
        for (Map.Entry<String, Object> property : userProperties.entrySet()) {
            String name = property.getKey();
            if ((namePrefix == null || name.startsWith(namePrefix)) && (includeInternal || !name.startsWith("_"))) {
                result.putAll(valueBundle(name, property.getValue()));
            }
        }
        return result;
    }

    private static Bundle valueBundle(String name, Object value) {
        Bundle bundle = new Bundle();
        if (value instanceof Long) {
            bundle.putLong(name, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(name, (Double) value);
        } else if (value != null) {
            bundle.putString(name, value.toString());
        }
        return bundle;
    }

    public int getMaxUserProperties(String origin) {
        return maxUserProperties;
    }

    public String getAppInstanceId() {
        return appInstanceId;
    }

    public String getGmpAppId() {
        return gmpAppId;
    }

    public String getCurrentScreenName() {
        // Always null here, unlike Google Analytics, which reports the screen it tracks as
        // current.
        return null;
    }

    public String getCurrentScreenClass() {
        return null;
    }

    public long generateEventId() {
        return ++eventId;
    }

    public void beginAdUnitExposure(String adUnitId) {
        adExposureStarts.put(adUnitId, SystemClock.elapsedRealtime());
    }

    /** Logs an "ad_exposure" event with the time since beginAdUnitExposure. */
    public void endAdUnitExposure(String adUnitId) {
        Long start = adExposureStarts.remove(adUnitId);
        if (start != null) {
            Bundle params = new Bundle();
            params.putString("ad_unit_id", adUnitId);
            params.putLong("exposure_time", SystemClock.elapsedRealtime() - start);
            logEvent("auto", "ad_exposure", params);
        }
    }
}
