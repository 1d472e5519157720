/*
 * Builds, as a Callable, one header string from all stored heartbeat days and then clears the
 * store. The whole sequence holds the controller's lock, so two calls on one controller cannot
 * both read the same days before either of them deletes them.
 */
package app.lambdas;

import android.util.Base64;

import app.heartbeat.HeartBeatController;
import app.heartbeat.HeartBeatResult;
import app.heartbeat.HeartBeatStorage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

// The controller's lambda number 1 (the only one left): builds the heartbeat header from the
// stored heartbeats, deletes them, and returns the JSON gzipped and Base64-encoded.
public class IndexedCallable implements Callable {
    private final HeartBeatController controller;

    public IndexedCallable(HeartBeatController controller, int index) {
        this.controller = controller;
    }

    @Override
    public Object call() throws Exception {
        synchronized (controller) {
            HeartBeatStorage storage = controller.storageProvider.get();
            JSONArray heartBeats = new JSONArray();
            for (HeartBeatResult result : storage.getAllHeartBeats()) {
                JSONObject heartBeat = new JSONObject();
                heartBeat.put("agent", result.getUserAgent());
                heartBeat.put("dates", new JSONArray(result.getUsedDates()));
                heartBeats.put(heartBeat);
            }
            JSONObject header = new JSONObject();
            header.put("heartbeats", heartBeats);
            // The resulting JSON looks like
            // {"heartbeats":[{"agent":...,"dates":[...]}],"version":"2"}, with the days in the
            // sorted order that getAllHeartBeats gives.
            header.put("version", "2");
            storage.deleteAllHeartBeats();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Closing the stream in try-with-resources writes the gzip trailer before the bytes
            // are read below.
            try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
                gzip.write(header.toString().getBytes(StandardCharsets.UTF_8));
            }
            // The URL-safe alphabet, no padding and no line breaks give a single line of text fit
            // for a header value.
            return Base64.encodeToString(bytes.toByteArray(),
                    Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        }
    }
}
