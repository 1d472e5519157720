/*
 * Feeds measurement tasks to one daemon worker thread named "measurement", so they run in the
 * order they are submitted and never overlap. Tasks in this package read the shared service field
 * in their constructors.
 */
package measurement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import measurement.service.MeasurementService;

/** Runs measurement tasks one after another on a single background thread. */
public final class MeasurementClient {
    /**
     * Package-private so the tasks can read it directly.
     */
    final MeasurementService service;
    /**
     * A daemon thread, so the worker alone never keeps the process alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "measurement");
        thread.setDaemon(true);
        return thread;
    });
    /** Added to locally generated session ids so that two of them differ. */
    public int idCounter;

    public MeasurementClient(MeasurementService service) {
        this.service = service;
    }

    /**
     * Returns at once and the task runs later; if a task throws, the single-thread executor starts
     * a new worker for the next task.
     */
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
