/*
 * Runnable that fetches the Google app id and answers the receiver with it stored under "r".
 */
package measurement;

import android.os.Bundle;

import measurement.service.MeasurementService;

/** Asks the measurement service for the Google app id and answers it as "r". */
public final class GetNameTask implements Runnable {
    private final MeasurementService service;
    private final BundleResultReceiver receiver;

    public GetNameTask(MeasurementClient client, BundleResultReceiver receiver) {
        this.service = client.service;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Bundle answer = new Bundle();
        // Stored as a String, so the waiting side can read it directly with awaitString.
        answer.putString("r", service.getGmpAppId());
        receiver.onResult(answer);
    }
}
