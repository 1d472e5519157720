package app.heartbeat;

// Marks a component that reads heartbeats; the controller stores them only while one is registered.
public interface HeartBeatConsumer {
}
