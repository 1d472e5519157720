/*
 * Exercises HeartBeatController with a fixed user agent and a synchronous executor. Flushing
 * stores at most one date a day for the agent, and fetching the header encodes the stored beats
 * and removes them. heartBeats unpacks a header into its JSON array so the tests can count entries
 * and read the agent and dates. The clock is moved with SystemClock, which
 * System.currentTimeMillis in the instrumented package follows.
 */
package app.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.os.UserManager;
import android.util.Base64;

import app.platform.UserAgentSource;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.Set;
import java.util.zip.GZIPInputStream;

// app.heartbeat is instrumented so that System.currentTimeMillis() follows Robolectric's clock; that
// takes a sandbox of its own, where the plain Application keeps native-lib from loading a second time.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "app.heartbeat")
public class HeartBeatControllerTest {
    /**
     * Milliseconds in one day, used to step the clock by whole days.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Context context = RuntimeEnvironment.getApplication();

    private HeartBeatController controller(Set<HeartBeatConsumer> consumers) {
        UserAgentSource agent = () -> "app/1.0";
        // Runnable::run executes every task on the calling thread, so each getResult is ready as
        // soon as the call returns.
        return new HeartBeatController(context, "key", consumers, () -> agent, Runnable::run);
    }

    private static JSONArray heartBeats(String header) throws Exception {
        // The header is URL-safe Base64 without padding or line breaks, wrapping gzip-compressed
        // UTF-8 JSON.
        byte[] zipped = Base64.decode(header, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        ByteArrayOutputStream json = new ByteArrayOutputStream();
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
            byte[] buffer = new byte[256];
            // Reads until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                json.write(buffer, 0, n);
            }
        }
        JSONObject object = new JSONObject(json.toString("UTF-8"));
        assertEquals("2", object.getString("version"));
        return object.getJSONArray("heartbeats");
    }

    @Test
    public void storesOneHeartBeatADayAndSendsThemOnce() throws Exception {
        HeartBeatController controller = controller(Collections.singleton(new HeartBeatConsumer() {}));
        // Sets the clock to day 20000 plus one second. The second flush on the same day adds
        // nothing.
        SystemClock.setCurrentTimeMillis(20000 * DAY + 1000);
        controller.flushHeartBeats();
        controller.flushHeartBeats();
        // One day later, a new date is stored for the same agent.
        SystemClock.setCurrentTimeMillis(20001 * DAY + 1000);
        controller.flushHeartBeats();

        JSONArray sent = heartBeats(controller.getHeartBeatsHeader().getResult());
        assertEquals(1, sent.length());
        assertEquals("app/1.0", sent.getJSONObject(0).getString("agent"));
        assertEquals("[\"2024-10-04\",\"2024-10-05\"]", sent.getJSONObject(0).getJSONArray("dates").toString());
        // A header fetch removes the beats it sent, so the next fetch carries none.
        assertEquals(0, heartBeats(controller.getHeartBeatsHeader().getResult()).length());
    }

    @Test
    public void storesNothingWithoutConsumersAndSendsNothingWhileLocked() throws Exception {
        HeartBeatController controller = controller(Collections.emptySet());
        controller.flushHeartBeats();
        // With no consumers, flushing stores nothing, yet the header still decodes to an empty
        // array.
        assertEquals(0, heartBeats(controller.getHeartBeatsHeader().getResult()).length());

        shadowOf(context.getSystemService(UserManager.class)).setUserUnlocked(false);
        // While the user is locked, the header is returned empty rather than encoded.
        assertEquals("", controller.getHeartBeatsHeader().getResult());
    }
}
