/*
 * Asks the service for a new event id when run and answers it as a long under "r". Unlike the
 * string tasks, the receiver must read it with getLong("r").
 */
package measurement;

import android.os.Bundle;

import measurement.service.MeasurementService;

/** Asks the measurement service for a new event id and answers it as "r". */
public final class NewSessionIdTask implements Runnable {
    private final MeasurementService service;
    private final BundleResultReceiver receiver;

    public NewSessionIdTask(MeasurementClient client, BundleResultReceiver receiver) {
        this.service = client.service;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Bundle answer = new Bundle();
        // A fresh id is requested on every run; nothing is reused.
        answer.putLong("r", service.generateEventId());
        receiver.onResult(answer);
    }
}
