/*
 * Immutable implementation of HeartBeatResult whose equality and hash depend on both the user
 * agent and the used dates.
 */
package app.heartbeat;

import java.util.List;
import java.util.Objects;

public final class HeartBeatResultImpl extends HeartBeatResult {
  public final String userAgent;
  public final List<String> usedDates;

  public HeartBeatResultImpl(String userAgent, List<String> usedDates) {
    // A null user agent fails here with a NullPointerException that names the field; usedDates is
    // stored as passed.
    Objects.requireNonNull(userAgent, "Null userAgent");
    this.userAgent = userAgent;
    this.usedDates = usedDates;
  }

  @Override
  public List<String> getUsedDates() {
    return usedDates;
  }

  @Override
  public String getUserAgent() {
    return userAgent;
  }

  @Override
  public String toString() {
    return "HeartBeatResult{" + "userAgent=" + userAgent + ", " + "usedDates=" + usedDates + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any HeartBeatResult with an equal user agent and an equal date list counts as equal; the
    // other object is compared through its getters.
    if (o instanceof HeartBeatResult) {
      HeartBeatResult that = (HeartBeatResult) o;
      return (this.userAgent.equals(that.getUserAgent())) && (this.usedDates.equals(that.getUsedDates()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field's hash is folded in after the running value is multiplied, so the order userAgent
    // then usedDates matters and equal objects get equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= userAgent.hashCode();
    h *= 1000003;
    h ^= usedDates.hashCode();
    return h;
  }

}
