/*
 * Static holder for three preference key names, set once when the class loads, plus a last
 * location and update time that stay null and 0 until assigned.
 */
package app.utils;

import android.location.Location;

public final class AppConstants {
    public static String apiBaseUrlKey;

    public static Location lastLocation;
    public static long lastUpdateTime;
    public static String apiKeyHeaderKey;
    public static String deviceInfoKey;

    static {
        apiBaseUrlKey = "base_url";
        deviceInfoKey = "device_info";
        apiKeyHeaderKey = "header_api_key";
    }
}
