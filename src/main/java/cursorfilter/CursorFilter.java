package cursorfilter;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.SearchSuggestionsAdapter;

/**
 * Filter that runs the search suggestions query of a suggestions adapter and hands the
 * resulting cursor back to that adapter.
 */
public final class CursorFilter extends Filter {

    /**
     * Marker for the adapter this filter works for.
     */
    public interface CursorFilterHost {
    }

    /**
     * The adapter whose query is run and whose cursor is replaced.
     */
    public CursorFilterHost adapter;

    /**
     * Constructs a CursorFilter.
     *
     * @param hostClient The adapter this filter works for.
     */
    public CursorFilter(final CursorFilterHost hostClient) {
        super();
        adapter = hostClient;
    }

    /**
     * Runs the suggestions query for the constraint while the search view is visible.
     *
     * @param constraint Parameter to use to constrain the search.
     * @return The cursor found, or no values.
     */
    @Override
    public final FilterResults performFiltering(final CharSequence constraint) {
        // The adapter must be a SearchSuggestionsAdapter, and a BaseCursorAdapter for
        // publishResults. Otherwise the casts throw.
        final SearchSuggestionsAdapter suggestionsAdapter = (SearchSuggestionsAdapter) adapter;
        // A null constraint is queried as an empty string.
        final String query = constraint == null ? "" : constraint.toString();
        Cursor cursor = null;
        // The query runs only while the view and its window are both visible. Otherwise the result
        // is empty.
        if (suggestionsAdapter.searchView.getVisibility() == View.VISIBLE
                && suggestionsAdapter.searchView.getWindowVisibility() == View.VISIBLE) {
            try {
                // Filter runs this off the main thread, so the query never blocks the UI.
                cursor = suggestionsAdapter.getSearchManagerSuggestions(suggestionsAdapter.searchable, query);
                if (cursor != null) {
                    // Touches the cursor so its rows are loaded on this thread.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                // A failing query is logged and treated as no results.
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }

        // With no cursor, count is 0 and values is null.
        final FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    /**
     * Gives the new cursor to the adapter if it differs from the current one.
     *
     * @param constraint Parameter provided by filter() function initiating the
     *                   filtering operation.
     * @param results    Information on the completed filtering operation.
     */
    @Override
    public final void publishResults(final CharSequence constraint,
                                     final FilterResults results) {
        final Cursor oldCursor = ((BaseCursorAdapter) adapter).cursor;

        final Object values = results.values;
        // A null result, from a hidden view, a failed query or no rows, keeps the current cursor.
        // The same cursor is never handed over twice.
        if (values != null && values != oldCursor) {
            ((SearchSuggestionsAdapter) adapter).changeCursor((Cursor) values);
        }
    }

    @Override
    public final CharSequence convertResultToString(final Object resultValue) {
        return ((SearchSuggestionsAdapter) adapter).convertToString((Cursor) resultValue);
    }
}
