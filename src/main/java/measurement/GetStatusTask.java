/*
 * Reads the current screen class from the measurement service and hands it to the receiver in a
 * new Bundle under key "r". The service is taken from the client when the task is built, but it is
 * only queried when run() executes, so the answer reflects that moment.
 */
package measurement;

import android.os.Bundle;

import measurement.service.MeasurementService;

/** Asks the measurement service for the current screen class and answers it as "r". */
public final class GetStatusTask implements Runnable {
    private final MeasurementService service;
    private final BundleResultReceiver receiver;

    public GetStatusTask(MeasurementClient client, BundleResultReceiver receiver) {
        // Only the client's service is kept; the client itself is not stored.
        this.service = client.service;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Bundle answer = new Bundle();
        // The receiver must read the value with getString("r").
        answer.putString("r", service.getCurrentScreenClass());
        receiver.onResult(answer);
    }
}
