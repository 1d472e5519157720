/*
 * Coordinates heartbeat recording and header retrieval. Both run on the supplied executor as
 * Tasks, and both return an already completed Task without touching storage while the device user
 * is still locked. Storage is reached through a StorageProvider built from the context and app id.
 * StoreHeartBeatCallable locks this controller while it writes.
 */
package app.heartbeat;

import android.content.Context;

import app.inject.Provider;
import app.lambdas.IndexedCallable;
import androidx.core.os.UserManagerCompat;
import app.platform.UserAgentSource;
import app.storage.StorageProvider;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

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
    public Task<String> getHeartBeatsHeader() {
        // Before the user unlocks the device, the header is the empty string and no work is
        // queued.
        if (!UserManagerCompat.isUserUnlocked(this.context)) {
            return Tasks.forResult("");
        }
        return Tasks.call(this.executor, new IndexedCallable(this, 1));
    }

    public Task<Void> flushHeartBeats() {
        // Nothing is recorded when no HeartBeatConsumer is registered or the user is locked; in
        // that case the Task completes at once with null.
        if (this.heartBeatInfos.size() <= 0) {
            return Tasks.forResult(null);
        }
        if (!UserManagerCompat.isUserUnlocked(this.context)) {
            return Tasks.forResult(null);
        }
        return Tasks.call(this.executor,
                new StoreHeartBeatCallable(this));
    }
}
