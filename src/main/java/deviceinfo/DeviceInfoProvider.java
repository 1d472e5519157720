/*
 * Builds a DeviceInfo snapshot for one context. The snapshot holds the Build fields, the secure
 * ANDROID_ID, the screen size and density from the display metrics, and the total RAM from
 * ActivityManager. Every value is read again on each call, and the values go into a
 * DeviceInfo.Builder as strings.
 */
package deviceinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import pk.valletia.gov.rashanbox.models.DeviceInfo;

/**
 * Collects the device attributes sent with every request (X-DEVICE-INFO).
 */
public final class DeviceInfoProvider {
    public final Context context;

    public DeviceInfoProvider(Context context) {
        this.context = context;
    }

    public DeviceInfo getDeviceInfo() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The MemoryInfo object starts empty; getMemoryInfo fills it in place, and only totalMem
        // is used below.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);

        DeviceInfo.Builder builder = new DeviceInfo.Builder();
        builder.manufacture = Build.MANUFACTURER;
        builder.brand = Build.BRAND;
        builder.model = Build.MODEL;
        builder.hardware = Build.HARDWARE;
        builder.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Width then height in pixels, as reported for the current orientation, for example
        // "1080x2340".
        builder.screenResolution = metrics.widthPixels + "x" + metrics.heightPixels;
        builder.screenDensity = String.valueOf(metrics.densityDpi);
        builder.user = Build.USER;
        builder.host = Build.HOST;
        builder.apiLevel = String.valueOf(Build.VERSION.SDK_INT);
        builder.buildId = Build.ID;
        builder.buildTime = String.valueOf(Build.TIME);
        // totalMem is in bytes and is divided as a long down to whole MiB, so 3221225472 bytes
        // gives "3072 MB".
        builder.ramInfo = memoryInfo.totalMem / (1024 * 1024) + " MB";
        return builder.build();
    }
}
