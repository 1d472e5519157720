/*
 * Provider that builds heartbeat storage for one context and app key, which are fixed at
 * construction and passed on unchanged.
 */
package app.storage;

import android.content.Context;

import app.heartbeat.HeartBeatStorage;
import app.inject.Provider;

// Opens the heartbeat storage of one app key.
public class StorageProvider implements Provider<HeartBeatStorage> {
    private final Context context;
    private final String key;

    public StorageProvider(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    @Override
    public HeartBeatStorage get() {
        // A new HeartBeatStorage is made on every call; no instance is cached or shared between
        // calls.
        return new HeartBeatStorage(context, key);
    }
}
