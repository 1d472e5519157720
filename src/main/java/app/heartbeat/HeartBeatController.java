package app.heartbeat;

import android.content.Context;

import app.inject.Provider;
import app.lambdas.IndexedCallable;
import app.os.DeviceState;
import app.platform.UserAgentSource;
import app.storage.StorageProvider;
import app.tasks.PendingTask;
import app.tasks.PendingTasks;

import java.util.Set;
import java.util.concurrent.Executor;

public class HeartBeatController implements HeartBeatHeaderSource, HeartBeatInfo {
    public final Context context;
    public final Executor executor;
    public final Set<HeartBeatConsumer> heartBeatInfos;
    public final Provider<HeartBeatStorage> storageProvider;
    public final Provider<UserAgentSource> userAgentProvider;

    public HeartBeatController(Context context, String appId, Set<HeartBeatConsumer> heartBeatInfos,
            Provider<UserAgentSource> userAgentProvider,
            Executor executor) {
        this.storageProvider = new StorageProvider(context, appId);
        this.heartBeatInfos = heartBeatInfos;
        this.executor = executor;
        this.userAgentProvider = userAgentProvider;
        this.context = context;
    }

    @Override
    public PendingTask<String> getHeartBeatsHeader() {
        if (!DeviceState.isReady(this.context)) {
            return PendingTasks.completed("");
        }
        return PendingTasks.submit(this.executor, new IndexedCallable(this, 1));
    }

    public PendingTask<Void> flushHeartBeats() {
        if (this.heartBeatInfos.size() <= 0) {
            return PendingTasks.completed(null);
        }
        if (!DeviceState.isReady(this.context)) {
            return PendingTasks.completed(null);
        }
        return PendingTasks.submit(this.executor,
                new StoreHeartBeatCallable(this));
    }
}
