/*
 * Fetches the app instance id from the measurement service when run and answers it under key "r".
 * The service is captured from the client at construction, and each run builds a fresh Bundle.
 */
package measurement;

import android.os.Bundle;

import measurement.service.MeasurementService;

/** Asks the measurement service for the app instance id and answers it as "r". */
public final class GetTokenTask implements Runnable {
    private final MeasurementService service;
    private final BundleResultReceiver receiver;

    public GetTokenTask(MeasurementClient client, BundleResultReceiver receiver) {
        this.service = client.service;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Bundle answer = new Bundle();
        // The receiver must read the value with getString("r"); nothing is cached between runs.
        answer.putString("r", service.getAppInstanceId());
        receiver.onResult(answer);
    }
}
