package app.heartbeat;

import app.tasks.PendingTask;

public interface HeartBeatHeaderSource {
    PendingTask<String> getHeartBeatsHeader();
}
