/*
 * Exercises SearchSuggestionsAdapter against a content provider registered under a test authority.
 * A SearchableInfo built by reflection tells the adapter where to query, filter runs the adapter's
 * filter and waits for its result on the main looper, and the tests then read the adapter's cursor
 * and views. The provider records every query in static fields, which setUp resets, so a test can
 * tell whether the adapter reached it at all.
 */
package cursorfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SearchSuggestionsAdapter;

import java.lang.reflect.Constructor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CursorFilterTest {

    private static final String AUTHORITY = "test.suggestions";

    /** Answers suggestion queries from a small table, matching the selection argument. */
    public static class SuggestionsProvider extends ContentProvider {
        /**
         * WORDS and QUERIES are parallel: row i holds WORDS[i] and QUERIES[i].
         */
        static final String[] WORDS = {"data", "batata", "beta"};
        /** Each word's query value; null for a row that has none. */
        static final String[] QUERIES = {null, "BTT", null};
        /**
         * setupContentProvider creates the provider, not the test, so what it saw is kept in
         * static fields the test reads through the class.
         */
        static Uri lastUri;
        static int queries;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args,
                String sortOrder) {
            lastUri = uri;
            queries++;
            // Selection and sort order are ignored; a row matches when its word contains the first
            // argument, so "ata" matches "data" and "batata" but not "beta".
            MatrixCursor rows = new MatrixCursor(
                    new String[] {"_id", SearchManager.SUGGEST_COLUMN_TEXT_1,
                            SearchManager.SUGGEST_COLUMN_QUERY});
            for (int i = 0; i < WORDS.length; i++) {
                if (WORDS[i].contains(args[0])) {
                    rows.addRow(new Object[] {i, WORDS[i], QUERIES[i]});
                }
            }
            return rows;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private AppCompatActivity activity;
    private SearchView searchView;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(SuggestionsProvider.class, AUTHORITY);
        // The counter is static and would otherwise carry over from the previous test.
        SuggestionsProvider.queries = 0;
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        searchView = new SearchView(activity);
        activity.setContentView(searchView);
        // Robolectric's window session never reports the app visible, as the window manager would.
        searchView.getViewRootImpl().dispatchAppVisibility(true);
        // Runs what the activity and view posted during setup before a test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A searchable as the platform reads it from an activity's searchable XML. */
    private SearchableInfo searchable(String authority) throws Exception {
        // The selection is only recorded in the searchable; the provider above never reads it.
        Robolectric.AttributeSetBuilder attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.label, "@string/app_name")
                .addAttribute(android.R.attr.searchSuggestSelection, "word LIKE ?");
        if (authority != null) {
            attrs.addAttribute(android.R.attr.searchSuggestAuthority, authority);
        }
        // The constructor taking Context, AttributeSet and ComponentName is not public, so it is
        // reached by reflection.
        Constructor<SearchableInfo> info = SearchableInfo.class.getDeclaredConstructor(
                Context.class, AttributeSet.class, ComponentName.class);
        info.setAccessible(true);
        return info.newInstance(activity, attrs.build(), activity.getComponentName());
    }

    /** Filters through the adapter's filter as the search view's text box does. */
    private static int filter(SearchSuggestionsAdapter adapter, String query) throws InterruptedException {
        // -1 means the filter has not published yet; the listener stores the published count.
        int[] count = {-1};
        adapter.getFilter().filter(query, found -> count[0] = found);
        // Filtering runs off the main thread and publishes through the main looper, so this polls
        // for up to 250 × 20 ms = 5 s, idling the looper each time; a result never published comes
        // back as -1.
        for (int i = 0; i < 250 && count[0] < 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return count[0];
    }

    @Test
    public void filteringPublishesTheMatchingRows() throws Exception {
        SearchSuggestionsAdapter adapter = new SearchSuggestionsAdapter(activity, searchView, searchable(AUTHORITY));
        searchView.setSuggestionsAdapter(adapter);
        // Reading the adapter back from the view checks it was attached; "ata" matches two of the
        // three words.
        assertEquals(2, filter((SearchSuggestionsAdapter) searchView.getSuggestionsAdapter(), "ata"));
        Cursor rows = adapter.cursor;
        assertEquals(2, rows.getCount());
        // The adapter asked for at most 50 rows through the Uri's limit parameter.
        assertEquals("50", SuggestionsProvider.lastUri.getQueryParameter("limit"));
        // A row shows its text; its result is its query value, else (null) its text.
        rows.moveToPosition(0);
        // Row 0 is "data", whose query value is null.
        assertEquals("data", adapter.getFilter().convertResultToString(rows).toString());
        rows.moveToPosition(1);
        assertEquals("BTT", adapter.getFilter().convertResultToString(rows).toString());
        // The views show each row's text, even for batata, whose result is "BTT".
        assertEquals("data", ((TextView) adapter.getView(0, null, searchView)).getText().toString());
        assertEquals("batata", ((TextView) adapter.getView(1, null, searchView)).getText().toString());
    }

    @Test
    public void emptyQueryNoProviderOrHiddenView() throws Exception {
        SearchSuggestionsAdapter adapter = new SearchSuggestionsAdapter(activity, searchView, searchable(AUTHORITY));
        // A null query still reaches the provider and lists all three words.
        assertEquals(3, filter(adapter, null));
        assertEquals(3, adapter.cursor.getCount());

        adapter = new SearchSuggestionsAdapter(activity, searchView, searchable(null));
        // Without an authority the filter publishes 0 and the adapter keeps no cursor.
        assertEquals(0, filter(adapter, "ata"));
        assertNull(adapter.cursor);

        adapter = new SearchSuggestionsAdapter(activity, searchView, searchable(AUTHORITY));
        searchView.setVisibility(View.GONE);
        assertEquals(0, filter(adapter, "ata"));
        // One query in all: only the first adapter of this test reached the provider, neither the
        // one without an authority nor the one behind the hidden view.
        assertEquals(1, SuggestionsProvider.queries);
        assertNull(adapter.cursor);
    }
}
