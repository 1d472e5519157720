/*
 * Starts exposure of the given ad unit in the service when run; nothing is answered.
 */
package measurement;

import measurement.service.MeasurementService;

/** Tells the measurement service that an ad unit came into view. */
public final class RemoveKeyTask implements Runnable {
    private final MeasurementService service;
    private final String adUnitId;

    public RemoveKeyTask(MeasurementClient client, String adUnitId) {
        this.service = client.service;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        service.beginAdUnitExposure(adUnitId);
    }
}
