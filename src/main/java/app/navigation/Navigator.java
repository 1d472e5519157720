package app.navigation;

import android.content.Context;
import android.content.Intent;

/**
 * Opens a screen as the only one of the task: after login the main screen, after logout the login
 * screen, so back does not return to the screen left behind. The application context is accepted
 * as well, as the background uploads pass it.
 */
public final class Navigator {

    public static void openActivity(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK, which needs
        // NEW_TASK, removes every screen of the task first.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
