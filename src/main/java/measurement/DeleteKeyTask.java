/*
 * Runnable that tells the measurement service an ad unit's exposure has ended.
 */
package measurement;

import measurement.service.MeasurementService;

/** Tells the measurement service that an ad unit left the view. */
public final class DeleteKeyTask implements Runnable {
    private final MeasurementService service;
    private final String adUnitId;

    public DeleteKeyTask(MeasurementClient client, String adUnitId) {
        // The client's service is copied once here, so run uses that same service even if the
        // client's field changes later.
        this.service = client.service;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        service.endAdUnitExposure(adUnitId);
    }
}
