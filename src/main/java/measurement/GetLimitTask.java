/*
 * Runnable that fetches the maximum number of user properties for an origin. It answers the
 * receiver with the count stored under "r".
 */
package measurement;

import android.os.Bundle;

import measurement.service.MeasurementService;

/** Asks the measurement service for the user property limit and answers it as "r". */
public final class GetLimitTask implements Runnable {
    private final MeasurementService service;
    private final String origin;
    private final BundleResultReceiver receiver;

    public GetLimitTask(MeasurementClient client, String origin, BundleResultReceiver receiver) {
        this.service = client.service;
        this.origin = origin;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Bundle answer = new Bundle();
        // Stored as an int, so the caller must read it with getResult(bundle, Integer.class);
        // awaitString would fail the cast.
        answer.putInt("r", service.getMaxUserProperties(origin));
        receiver.onResult(answer);
    }
}
