/*
 * Passes the stored property bundle to the service's setConditionalUserProperty when run, with no
 * answer returned.
 */
package measurement;

import android.os.Bundle;

import measurement.service.MeasurementService;

/** Sets a conditional user property in the measurement service. */
public final class SetDefaultsTask implements Runnable {
    private final MeasurementService service;
    private final Bundle property;

    public SetDefaultsTask(MeasurementClient client, Bundle property) {
        this.service = client.service;
        // Kept by reference, not copied.
        this.property = property;
    }

    @Override
    public void run() {
        service.setConditionalUserProperty(property);
    }
}
