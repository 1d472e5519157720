/*
 * Dialog button handler that ignores every click. It holds no state, so the single shared INSTANCE
 * serves every use.
 */
package app.utils;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
