/*
 * Callable that HeartBeatController.flushHeartBeats runs on its executor. Holding the controller's
 * lock keeps the write from overlapping other code that locks the controller, and call returns
 * null once the heartbeat is stored.
 */
package app.heartbeat;

import java.util.concurrent.Callable;

public class StoreHeartBeatCallable implements Callable {
    public final HeartBeatController controller;

    public StoreHeartBeatCallable(HeartBeatController controller) {
        this.controller = controller;
    }

    // Records a heartbeat for the current time and user agent.
    @Override
    public Object call() {
        synchronized (controller) {
            controller.storageProvider.get()
                    .storeHeartBeat(System.currentTimeMillis(), controller.userAgentProvider.get().getUserAgent());
        }
        return null;
    }
}
