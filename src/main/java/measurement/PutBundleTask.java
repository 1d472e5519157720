/*
 * Clears the named conditional user property in the service when run, passing the clear-event name
 * and parameters along. It answers nothing, so the caller is never told the outcome.
 */
package measurement;

import android.os.Bundle;

import measurement.service.MeasurementService;

/** Clears a conditional user property in the measurement service. */
public final class PutBundleTask implements Runnable {
    private final MeasurementService service;
    private final String name;
    private final String clearEventName;
    private final Bundle clearEventParams;

    public PutBundleTask(MeasurementClient client, String name, String clearEventName, Bundle clearEventParams) {
        this.service = client.service;
        this.name = name;
        this.clearEventName = clearEventName;
        // The params bundle is stored by reference, so any change made to it before the task runs
        // reaches the service.
        this.clearEventParams = clearEventParams;
    }

    @Override
    public void run() {
        service.clearConditionalUserProperty(name, clearEventName, clearEventParams);
    }
}
