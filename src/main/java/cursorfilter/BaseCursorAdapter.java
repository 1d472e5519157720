/*
 * CursorAdapter that keeps a public copy of its current cursor in a field, updated on every swap.
 * The adapter starts without a cursor.
 */
package cursorfilter;

import android.content.Context;
import android.database.Cursor;

import androidx.cursoradapter.widget.CursorAdapter;

/**
 * Cursor adapter whose current cursor {@link CursorFilter} reads from {@link #cursor}.
 */
public abstract class BaseCursorAdapter extends CursorAdapter {

    /**
     * The cursor the adapter currently shows, or null.
     */
    public Cursor cursor;

    public BaseCursorAdapter(final Context context) {
        // Starts with no cursor and flags 0, so the adapter neither requeries nor registers a
        // content observer.
        super(context, null, 0);
    }

    @Override
    public Cursor swapCursor(final Cursor newCursor) {
        final Cursor oldCursor = super.swapCursor(newCursor);
        // Takes the value from getCursor after the swap, so the field always matches what the
        // adapter shows, including null.
        cursor = getCursor();
        return oldCursor;
    }
}
