/*
 * Drives SessionClient through a MeasurementClient over a MeasurementService built with an id
 * string and a limit of 40, first as it is and then with answers replaced. The first test reads a
 * default property back through the value, bundle and limit getters and checks that session ids
 * grow. The second shows which value types getValues keeps, and the fallback each getter returns
 * once the service stops answering.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import measurement.MeasurementClient;
import measurement.service.MeasurementService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionClientTest {

    @Test
    public void putsAndReadsBackThroughTheService() {
        SessionClient client = new SessionClient(new MeasurementClient(new MeasurementService("1:123:android:abc", 40)));
        Bundle property = new Bundle();
        property.putString("name", "city");
        property.putString("value", "Lahore");
        // The bundle's "name" and "value" entries become one property, read back below by its
        // name.
        client.setDefaults(property);

        // The prefix "ci" selects the city property.
        assertEquals(Collections.singletonMap("city", "Lahore"), client.getValues("app", "ci", false));
        List<Bundle> conditional = client.getBundles("app", "city");
        assertEquals(1, conditional.size());
        assertEquals("Lahore", conditional.get(0).getString("value"));
        assertTrue(conditional.get(0).getBoolean("active"));
        assertEquals(40, client.getLimit("app"));
        long first = client.newSessionId();
        assertTrue(client.newSessionId() > first);
    }

    @Test
    public void gettersFallBackWhenTheServiceDoesNotAnswer() {
        SessionClient client = new SessionClient(new MeasurementClient(new MeasurementService("1:123:android:abc", 40) {
            @Override
            public Bundle getUserProperties(String origin, String namePrefix, boolean includeInternal) {
                Bundle answer = new Bundle();
                // Five values of five types; getValues keeps only the double, the long and the
                // string.
                answer.putDouble("d", 1.5);
                answer.putLong("l", 2L);
                answer.putString("s", "x");
                answer.putInt("i", 3);
                answer.putBoolean("b", true);
                return answer;
            }

            @Override
            public String getAppInstanceId() {
                try {
                    // The latch is never counted down, so this call never returns on its own.
                    new CountDownLatch(1).await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return null;
            }
        }));
        Map<String, Object> values = client.getValues("app", null, false);
        assertEquals(3, values.size());
        assertEquals(1.5, values.get("d"));
        assertEquals(2L, values.get("l"));
        assertEquals("x", values.get("s"));

        // The service hangs on the first of these; every later task waits behind it.
        long start = System.nanoTime();
        assertNull(client.getToken());
        // 50_000_000 ns is 50 ms: getToken waits at least that long before giving up with null.
        assertTrue(System.nanoTime() - start >= 50_000_000L);
        assertNull(client.getName());
        assertNull(client.getUser());
        assertNull(client.getStatus());
        assertEquals(Collections.emptyList(), client.getBundles("app", null));
        assertEquals(Collections.emptyMap(), client.getValues("app", null, false));
        start = System.nanoTime();
        // Once the wait runs out, after at least 10 s (10_000_000_000 ns), getLimit gives 25
        // instead of the service's 40.
        assertEquals(25, client.getLimit("app"));
        assertTrue(System.nanoTime() - start >= 10_000_000_000L);
        // Session ids still come back distinct without the service.
        assertTrue(client.newSessionId() != client.newSessionId());
    }
}
