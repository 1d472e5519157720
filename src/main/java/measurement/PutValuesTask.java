/*
 * Logs one event with origin, name and parameters when run; no result is returned to the caller.
 */
package measurement;

import android.os.Bundle;

import measurement.service.MeasurementService;

/** Logs an event in the measurement service. */
public final class PutValuesTask implements Runnable {
    private final MeasurementService service;
    private final String origin;
    private final String name;
    private final Bundle params;

    public PutValuesTask(MeasurementClient client, String origin, String name, Bundle params) {
        this.service = client.service;
        this.origin = origin;
        this.name = name;
        // Stored by reference, so any later change to the bundle before the task runs is what gets
        // logged.
        this.params = params;
    }

    @Override
    public void run() {
        service.logEvent(origin, name, params);
    }
}
