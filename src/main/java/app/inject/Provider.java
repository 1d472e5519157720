/*
 * IndexedCallable reaches its HeartBeatStorage by calling get on the controller's storageProvider.
 */
package app.inject;

// Supplies an instance of T on demand.
public interface Provider<T> {
    T get();
}
