/*
 * Wraps one private SharedPreferences store named "Sample", kept in a static field that is opened
 * the first time a call finds it null. Each writer removes the old key, puts the new value and
 * commits. Every failure is logged under "AppPreference" and swallowed, so callers never see an
 * exception. getString reports a failure the same way it reports a missing key, by returning null.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.logging.Logger;

public final class AppPreferences {

    public static SharedPreferences preferences;

    /**
     * If getSharedPreferences throws, the field keeps its old value, which is null on a first
     * call, and the callers' null checks then skip the write.
     */
    public static void init(Context context) {
        try {
            preferences = context.getSharedPreferences("Sample", Context.MODE_PRIVATE);
        } catch (Exception e) {
            Logger.logException("AppPreference", e);
        }
    }

    public static void saveString(Context context, String value, String key) {
        try {
            if (preferences == null) {
                init(context);
            }

            // This guards against init having failed; without it, edit() would throw and the write
            // would be logged instead of silently skipped.
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();

                try {
                    editor.remove(key);
                } catch (Exception e) {
                    Logger.logException("AppPreference", e);
                }

                editor.putString(key, value);
                // commit() writes synchronously on the calling thread, and its boolean success
                // result is ignored.
                editor.commit();
            }
        } catch (Exception e) {
            Logger.logException("AppPreference", e);
        }
    }

    public static String getString(Context context, String key) {
        try {
            if (preferences == null) {
                init(context);
            }
            // There is no null check here; if init failed, the NullPointerException is caught
            // below and null is returned.
            return preferences.getString(key, null);
        } catch (Exception e) {
            Logger.logException("AppPreference", e);
            return null;
        }
    }

    public static void setSyncCount(Context c, Integer totalRecords) {
        try {
            if (preferences == null) {
                init(c);
            }

            String k = "sync_count";
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();

                try {
                    editor.remove(k);
                } catch (Exception e) {
                    Logger.logException("AppPreference", e);
                }

                // putInt unboxes totalRecords, so a null Integer throws NullPointerException; the
                // outer catch logs it and nothing is saved.
                editor.putInt(k, totalRecords);
                editor.commit();
            }
        } catch (Exception e) {
            Logger.logException("AppPreference", e);
        }

    }

    /**
     * Stores true under the given key, so the flag name itself is the preference key.
     */
    public static void setFlag(Context c, String flag) {
        try {
            if (preferences == null) {
                init(c);
            }

            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();

                try {
                    editor.remove(flag);
                } catch (Exception e) {
                    Logger.logException("AppPreference", e);
                }

                editor.putBoolean(flag, true);
                editor.commit();
            }
        } catch (Exception e) {
            Logger.logException("AppPreference", e);
        }

    }
}
