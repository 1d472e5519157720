/*
 * Fetches the current screen name from the measurement service at run time and passes it to the
 * receiver under key "r". Only the client's service is kept, and each run answers with a new
 * Bundle.
 */
package measurement;

import android.os.Bundle;

import measurement.service.MeasurementService;

/** Asks the measurement service for the current screen name and answers it as "r". */
public final class GetUserTask implements Runnable {
    private final MeasurementService service;
    private final BundleResultReceiver receiver;

    public GetUserTask(MeasurementClient client, BundleResultReceiver receiver) {
        this.service = client.service;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Bundle answer = new Bundle();
        // The receiver must read the value with getString("r").
        answer.putString("r", service.getCurrentScreenName());
        receiver.onResult(answer);
    }
}
