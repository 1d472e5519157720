/*
 * Supplies a heartbeat header string computed asynchronously; HeartBeatController implements it.
 */
package app.heartbeat;

import com.google.android.gms.tasks.Task;

public interface HeartBeatHeaderSource {
    Task<String> getHeartBeatsHeader();
}
