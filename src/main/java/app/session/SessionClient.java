/*
 * Implements AnalyticsApi by turning each call into a task object run through one shared
 * MeasurementClient. Reads of bundles, token, name, user, status, limit, session id and values
 * hand the task a fresh BundleResultReceiver and wait on it with a per-method limit. When no
 * usable answer comes, they fall back to an empty list, an empty map, 25 or a locally generated
 * id; the string getters return whatever awaitString gives. Writes and deletions hand their task
 * to execute and return without waiting. The only state is the connection, whose idCounter
 * newSessionId also updates.
 */
package app.session;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import measurement.BundleResultReceiver;
import measurement.DeleteKeyTask;
import measurement.GetBundlesTask;
import measurement.GetLimitTask;
import measurement.GetNameTask;
import measurement.GetStatusTask;
import measurement.GetTokenTask;
import measurement.GetUserTask;
import measurement.GetValuesTask;
import measurement.MeasurementClient;
import measurement.NewSessionIdTask;
import measurement.PutBundleTask;
import measurement.PutValuesTask;
import measurement.RemoveKeyTask;
import measurement.SetDefaultsTask;

import analytics.AnalyticsApi;

public final class SessionClient implements AnalyticsApi {
    /**
     * Every method forwards through this connection, and newSessionId also increments its
     * idCounter.
     */
    public final MeasurementClient connection;

    public SessionClient(MeasurementClient connection) {
        // Not checked here: a null connection fails with NullPointerException at the first method
        // call.
        this.connection = connection;
    }

    @Override
    public final List<Bundle> getBundles(String prefix, String table) {
        MeasurementClient connection = this.connection;
        Objects.requireNonNull(connection);
        BundleResultReceiver callback = new BundleResultReceiver();
        connection.execute(new GetBundlesTask(connection, prefix, table, callback));
        // Casts whatever list the receiver holds; with no answer within the 5000 limit the caller
        // gets an empty list, not null.
        List list = BundleResultReceiver.getResult(callback.awaitBundle(5000L), List.class);
        return list == null ? Collections.emptyList() : list;
    }

    @Override
    public final void putBundle(String prefix, String table, Bundle bundle) {
        MeasurementClient connection = this.connection;
        Objects.requireNonNull(connection);
        // Returns once the task is handed to execute; nothing is awaited.
        connection.execute(new PutBundleTask(connection, prefix, table, bundle));
    }

    @Override
    public final void removeKey(String prefix) {
        MeasurementClient connection = this.connection;
        Objects.requireNonNull(connection);
        connection.execute(new RemoveKeyTask(connection, prefix));
    }

    @Override
    public final String getToken() {
        MeasurementClient connection = this.connection;
        Objects.requireNonNull(connection);
        BundleResultReceiver callback = new BundleResultReceiver();
        connection.execute(new GetTokenTask(connection, callback));
        // Waits with a limit of only 50, against 500 for the other string getters; the value on
        // timeout is whatever awaitString returns.
        return callback.awaitString(50L);
    }

    @Override
    public final String getName() {
        MeasurementClient connection = this.connection;
        Objects.requireNonNull(connection);
        BundleResultReceiver callback = new BundleResultReceiver();
        connection.execute(new GetNameTask(connection, callback));
        return callback.awaitString(500L);
    }

    @Override
    public final String getUser() {
        MeasurementClient connection = this.connection;
        Objects.requireNonNull(connection);
        BundleResultReceiver callback = new BundleResultReceiver();
        connection.execute(new GetUserTask(connection, callback));
        return callback.awaitString(500L);
    }

    @Override
    public final String getStatus() {
        MeasurementClient connection = this.connection;
        Objects.requireNonNull(connection);
        BundleResultReceiver callback = new BundleResultReceiver();
        connection.execute(new GetStatusTask(connection, callback));
        return callback.awaitString(500L);
    }

    @Override
    public final int getLimit(String prefix) {
        MeasurementClient connection = this.connection;
        Objects.requireNonNull(connection);
        BundleResultReceiver callback = new BundleResultReceiver();
        connection.execute(new GetLimitTask(connection, prefix, callback));
        Integer value = BundleResultReceiver.getResult(callback.awaitBundle(10000L), Integer.class);
        // Without an Integer answer the limit defaults to 25.
        return value == null ? 25 : value.intValue();
    }

    @Override
    public final long newSessionId() {
        MeasurementClient connection = this.connection;
        Objects.requireNonNull(connection);
        Long l;
        BundleResultReceiver callback = new BundleResultReceiver();
        connection.execute(new NewSessionIdTask(connection, callback));
        Long existingTopicSessionId = BundleResultReceiver.getResult(callback.awaitBundle(500L), Long.class);
        if (existingTopicSessionId == null) {
            // No answer in time: generate an id locally
            long seed = System.nanoTime() ^ System.currentTimeMillis();
            // Adding the incremented shared counter gives each fallback id from the same
            // connection a different offset.
            l = Long.valueOf(new Random(seed).nextLong() + (++connection.idCounter));
        } else {
            l = existingTopicSessionId;
        }
        return l;
    }

    @Override
    public final Map<String, Object> getValues(String prefix, String table, boolean remote) {
        MeasurementClient connection = this.connection;
        Objects.requireNonNull(connection);
        BundleResultReceiver callback = new BundleResultReceiver();
        connection.execute(new GetValuesTask(connection, prefix, table, remote, callback));
        Bundle value = callback.awaitBundle(5000L);
        Map<String, Object> result;
        // A null or empty answer becomes an immutable empty map.
        if (value == null || value.size() == 0) {
            result = Collections.emptyMap();
        } else {
            result = new HashMap<String, Object>(value.size());
            for (String key : value.keySet()) {
                Object obj = value.get(key);
                // Only Double, Long and String values survive, e.g. a bundle {a: 1.5, b: true}
                // yields {a=1.5}.
                if (obj instanceof Double || obj instanceof Long || obj instanceof String) {
                    result.put(key, obj);
                }
            }
        }
        return result;
    }

    @Override
    public final void putValues(String prefix, String table, Bundle bundle) {
        MeasurementClient connection = this.connection;
        Objects.requireNonNull(connection);
        connection.execute(new PutValuesTask(connection, prefix, table, bundle));
    }

    @Override
    public final void setDefaults(Bundle bundle) {
        MeasurementClient connection = this.connection;
        Objects.requireNonNull(connection);
        connection.execute(new SetDefaultsTask(connection, bundle));
    }

    @Override
    public final void deleteKey(String prefix) {
        MeasurementClient connection = this.connection;
        Objects.requireNonNull(connection);
        connection.execute(new DeleteKeyTask(connection, prefix));
    }
}
