/*
 * Start-up step that initializes AppPreferences with the given context, so later preference reads
 * can run.
 */
package startup;

import android.content.Context;

import app.utils.AppPreferences;

/**
 * First start-up step after the database: opens the app's preferences file, which later reads
 * such as the disclaimer flag use directly.
 */
public final class AppInitializer {

    public static void initialize(Context context) {
        AppPreferences.init(context);
    }
}
