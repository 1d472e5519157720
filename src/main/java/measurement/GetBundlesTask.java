/*
 * Runnable that fetches the conditional user properties for an origin and name prefix. It answers
 * the receiver with a Bundle whose "r" key holds the list.
 */
package measurement;

import android.os.Bundle;

import measurement.service.MeasurementService;

/** Asks the measurement service for the conditional user properties and answers the list as "r". */
public final class GetBundlesTask implements Runnable {
    private final MeasurementService service;
    private final String origin;
    private final String namePrefix;
    private final BundleResultReceiver receiver;

    public GetBundlesTask(MeasurementClient client, String origin, String namePrefix, BundleResultReceiver receiver) {
        this.service = client.service;
        this.origin = origin;
        this.namePrefix = namePrefix;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Bundle answer = new Bundle();
        // The list is stored as a parcelable ArrayList under "r", the key that getResult reads.
        answer.putParcelableArrayList("r", service.getConditionalUserProperties(origin, namePrefix));
        // The answer is delivered on whatever thread runs this task, and that releases the waiting
        // thread.
        receiver.onResult(answer);
    }
}
