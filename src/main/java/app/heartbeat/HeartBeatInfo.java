package app.heartbeat;

// A source of heartbeat information.
public interface HeartBeatInfo {
}
