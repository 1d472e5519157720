/*
 * Records heartbeat days in SharedPreferences and hands them back per user agent. Readers call
 * getAllHeartBeats and then deleteAllHeartBeats, as the header builder does, while storeHeartBeat
 * adds at most one day per call.
 */
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

// Keeps the days (UTC) on which a heartbeat was recorded, a string set per user agent, in the
// SharedPreferences of one app key. The day last recorded is kept as a string.
public class HeartBeatStorage {
    private static final String LAST_DATE = "last-heartbeat-date";
    private final SharedPreferences preferences;

    public HeartBeatStorage(Context context, String key) {
        // Each key gets its own preferences file, named HeartBeat followed by the key.
        this.preferences = context.getSharedPreferences("HeartBeat" + key, Context.MODE_PRIVATE);
    }

    // Records the day of millis under the user agent, once a day.
    public void storeHeartBeat(long millis, String userAgent) {
        // A fixed locale and UTC make the day text independent of the device's language and time
        // zone. The yyyy-MM-dd strings also sort in day order.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String date = format.format(new Date(millis));
        // The last day is shared by every agent, so once any agent is recorded for a day, other
        // agents are skipped for that day.
        if (date.equals(preferences.getString(LAST_DATE, null))) {
            return;
        }
        // Copied because the set returned by getStringSet must not be modified in place.
        Set<String> dates = new HashSet<>(preferences.getStringSet(userAgent, Collections.<String>emptySet()));
        dates.add(date);
        preferences.edit().putStringSet(userAgent, dates).putString(LAST_DATE, date).commit();
    }

    public List<HeartBeatResult> getAllHeartBeats() {
        List<HeartBeatResult> results = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // Only string sets belong to agents; the last-day string is skipped here.
            if (entry.getValue() instanceof Set) {
                List<String> dates = new ArrayList<>();
                for (Object date : (Set<?>) entry.getValue()) {
                    dates.add((String) date);
                }
                Collections.sort(dates);
                results.add(new HeartBeatResultImpl(entry.getKey(), dates));
            }
        }
        return results;
    }

    // Deletes the recorded days; the day last recorded stays, so that day is not recorded again.
    public void deleteAllHeartBeats() {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                editor.remove(entry.getKey());
            }
        }
        editor.commit();
    }
}
