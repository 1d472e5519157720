/*
 * Attaches a suppressed exception. It uses Throwable.addSuppressed when the detected Android SDK
 * level is 19 or higher, and the ThrowableSupport fallback otherwise.
 */
package app.throwable;

import app.exceptions.ThrowableSupport;

public class AddSuppressedStrategy extends ThrowableSupport {
    public static final class SdkVersion {
        public static final Integer sdkInt;

        static {
            Integer fallback = null;
            Integer version = null;
            try {
                // Read Build.VERSION.SDK_INT reflectively so this also loads off Android.
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(fallback);
                if (value instanceof Integer) {
                    version = (Integer) value;
                }
            } catch (Throwable th) {
                // No Android SDK version available.
            }
            // A zero or negative value is treated like a missing field and leaves sdkInt null.
            sdkInt = (version == null || version.intValue() <= 0) ? fallback : version;
        }
    }

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        // A null sdkInt counts as 19, so off Android the standard addSuppressed is used, while
        // level 18, for example, takes the fallback.
        if ((SdkVersion.sdkInt != null ? SdkVersion.sdkInt.intValue() : 19) >= 19) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}
