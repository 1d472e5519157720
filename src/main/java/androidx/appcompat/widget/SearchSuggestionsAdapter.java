/*
 * Turns a search view's suggestions provider into list rows. getSearchManagerSuggestions builds a
 * content URI from the searchable's authority, optional path and the query, then asks the content
 * resolver for a cursor. getFilter hands filtering to a CursorFilter that has this adapter as its
 * host. newView inflates a one-line platform item, bindView fills it with the first text column,
 * and convertToString gives the text a picked row stands for.
 */
package androidx.appcompat.widget;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import cursorfilter.BaseCursorAdapter;
import cursorfilter.CursorFilter;

/**
 * The project's search suggestions adapter: its rows come from the suggestions provider of a
 * search view's {@link SearchableInfo}, queried through {@link CursorFilter}.
 */
public class SearchSuggestionsAdapter extends BaseCursorAdapter implements CursorFilter.CursorFilterHost {

    /**
     * The search view whose suggestions this adapter holds.
     */
    public final SearchView searchView;

    /**
     * The search view's searchable, naming the suggestions provider.
     */
    public final SearchableInfo searchable;

    /**
     * Both fields are fixed here, but getSearchManagerSuggestions takes its searchable as a
     * parameter, so it may query one other than this field.
     */
    public SearchSuggestionsAdapter(final Context context, final SearchView searchView,
                final SearchableInfo searchable) {
        super(context);
        this.searchView = searchView;
        this.searchable = searchable;
    }

    /**
     * Queries the searchable's suggestions provider for at most 50 rows.
     *
     * @return The provider's cursor, or null when the searchable names no provider.
     */
    public Cursor getSearchManagerSuggestions(final SearchableInfo searchable, final String query) {
        // A null searchable and a searchable with no suggest authority both return null here,
        // before any URI is built.
        final String authority = searchable == null ? null : searchable.getSuggestAuthority();
        if (authority == null) {
            return null;
        }
        final Uri.Builder uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority(authority);
        if (searchable.getSuggestPath() != null) {
            // The path is appended as already encoded, so slashes in it stay segment separators.
            uri.appendEncodedPath(searchable.getSuggestPath());
        }
        uri.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        // With a selection the query is its argument; otherwise it is the last path segment.
        final String selection = searchable.getSuggestSelection();
        String[] selectionArgs = null;
        if (selection != null) {
            selectionArgs = new String[] {query};
        } else {
            // appendPath encodes the query, so spaces or slashes in it stay inside one segment.
            uri.appendPath(query);
        }
        // The limit is only a query parameter, so the row count depends on the provider honouring
        // it.
        uri.appendQueryParameter(SearchManager.SUGGEST_PARAMETER_LIMIT, "50");
        // A null projection asks for all columns and a null sort order leaves ordering to the
        // provider; the query runs on the calling thread.
        return mContext.getContentResolver().query(uri.build(), null, selection, selectionArgs,
                null);
    }

    /**
     * The row's text: its query column's value, else its first text line.
     */
    @Override
    public CharSequence convertToString(final Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        // Example: a row whose query column is null and whose first text is "Rice" converts to
        // "Rice".
        final String query = SuggestionsAdapter.getColumnString(cursor, SearchManager.SUGGEST_COLUMN_QUERY);
        return query != null ? query : SuggestionsAdapter.getColumnString(cursor, SearchManager.SUGGEST_COLUMN_TEXT_1);
    }

    @Override
    public Filter getFilter() {
        // Each call creates a new CursorFilter, so no filter state carries over between calls.
        return new CursorFilter(this);
    }

    @Override
    public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
        // The root of this platform layout is a TextView, which the cast in bindView relies on.
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent,
                false);
    }

    /**
     * Only the first text column is shown, even when convertToString returns the query column for
     * the same row.
     */
    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {
        ((TextView) view).setText(SuggestionsAdapter.getColumnString(cursor, SearchManager.SUGGEST_COLUMN_TEXT_1));
    }
}
