/*
 * Supplies the user-agent string that heartbeats are stored under.
 */
package app.platform;

// The user agent that heartbeats are recorded under.
public interface UserAgentSource {
    String getUserAgent();
}
