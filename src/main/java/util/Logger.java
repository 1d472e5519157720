package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * View lookups of the bindings of included layouts.
 */
public final class Logger {

    /**
     * The first view with this id inside a direct child of rootView (never rootView itself), or
     * null.
     */
    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
