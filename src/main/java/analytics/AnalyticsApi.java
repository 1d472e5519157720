/*
 * Declares, without implementing, bundle and value-map reads and writes keyed by a prefix and a
 * table, removal by prefix, defaults, a per-prefix limit, new session ids and four string getters.
 */
package analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/** The analytics calls that app.session.SessionClient answers through the measurement service. */
public interface AnalyticsApi {

    List<Bundle> getBundles(String prefix, String table);

    void putBundle(String prefix, String table, Bundle bundle);

    void removeKey(String prefix);

    String getToken();

    String getName();

    String getUser();

    String getStatus();

    int getLimit(String prefix);

    long newSessionId();

    Map<String, Object> getValues(String prefix, String table, boolean remote);

    void putValues(String prefix, String table, Bundle bundle);

    void setDefaults(Bundle bundle);

    void deleteKey(String prefix);
}
