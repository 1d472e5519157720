/*
 * Queries the service's user properties with the stored origin, name prefix and internal flag.
 * Unlike the sibling tasks, it hands the returned bundle straight to the receiver instead of
 * wrapping it under "r".
 */
package measurement;

import measurement.service.MeasurementService;

/** Asks the measurement service for the user properties and answers them as the bundle itself. */
public final class GetValuesTask implements Runnable {
    private final MeasurementService service;
    private final String origin;
    private final String namePrefix;
    private final boolean includeInternal;
    private final BundleResultReceiver receiver;

    public GetValuesTask(MeasurementClient client, String origin, String namePrefix, boolean includeInternal, BundleResultReceiver receiver) {
        this.service = client.service;
        this.origin = origin;
        this.namePrefix = namePrefix;
        this.includeInternal = includeInternal;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        // The service's result is passed on unchanged; it is neither checked nor copied here.
        receiver.onResult(service.getUserProperties(origin, namePrefix, includeInternal));
    }
}
