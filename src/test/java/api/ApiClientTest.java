/*
 * Runs ApiClient's Retrofit service against a local MockWebServer under Robolectric. setUp starts
 * a fresh server and stores its root URL in AppConstants.apiBaseUrlKey, and each test builds its
 * ApiClient after that and queues a canned answer. The answer helper enqueues the call and pumps
 * the main looper until the callback has delivered the response. Each test then reads the request
 * the server recorded to check the headers and body, and checks what was parsed from the canned
 * reply.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.utils.AppConstants;

import pk.valletia.gov.rashanbox.network.checkeligibilityresponse.ReceivePackageResponse;
import pk.valletia.gov.rashanbox.network.sync.SyncResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * JUnit builds a new instance for every test, so each test gets its own server, started in
     * setUp and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // url("/") yields the server's root with a trailing slash, and it is set before any
        // ApiClient is built in these tests.
        AppConstants.apiBaseUrlKey = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Enqueues the call and runs the main looper until its callback has run there. */
    private static <T> Response<T> answer(Call<T> call) throws InterruptedException {
        AtomicReference<Response<T>> result = new AtomicReference<>();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                // The callback must arrive on the main looper, which the idle calls in the loop
                // below run.
                assertTrue(Looper.getMainLooper().isCurrentThread());
                result.set(response);
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                // A transport failure becomes an assertion error rather than a response.
                throw new AssertionError(t);
            }
        });
        // At most 500 rounds of 10 ms, about five seconds; if no response has arrived by then,
        // null is returned.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            // Idling runs the main-looper tasks queued so far, which is where onResponse sets the
            // result.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void syncSendsHeadersAndBodyAndParsesTheAnswer() throws Exception {
        // The canned reply nests settings and data objects; the asserts below read
        // app_version_code 14, the eligible offline message and the first assigned beneficiary
        // from it.
        server.enqueue(new MockResponse().setBody("{\"success\":true,\"message\":\"done\","
                + "\"settings\":{\"app_version_code\":14},\"data\":{\"off_line_messages\":"
                + "{\"eligible\":{\"title\":\"T\",\"message\":\"M\"}},"
                + "\"assign_beneficiaries\":[{\"cnic\":\"222\",\"name\":\"Ali\"}]}}"));

        SyncResponse body = answer(new ApiClient().apiService.sync(
                Collections.singletonMap("X-API-KEY", "key"), Collections.singletonMap("username", "123"))).body();

        // Waits up to five seconds for the request the call sent; MockWebServer gives null on
        // timeout.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST /sync HTTP/1.1", request.getRequestLine());
        assertEquals("key", request.getHeader("X-API-KEY"));
        // The username map goes out as a JSON object body, while the first map became the
        // X-API-KEY header.
        assertEquals("{\"username\":\"123\"}", request.getBody().readUtf8());
        assertTrue(body.getSuccess());
        assertEquals(14, body.getSettings().getApp_version_code());
        assertEquals("M", body.getSyncData().getOfflineMessages().getEligible().getMessage());
        assertEquals("Ali", body.getSyncData().getAssignBeneficiaries().get(0).getName());
    }

    @Test
    public void uploadSendsTheImageAndEmptyTextForNull() throws Exception {
        // A 401 reply still reaches onResponse, since Retrofit reports HTTP error codes as
        // responses rather than failures.
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{}"));
        File image = File.createTempFile("photo", ".jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        Map<String, RequestBody> form = new HashMap<>();
        // A null value is sent as an empty text part, as the Content-Length: 0 check below shows.
        form.put("received_by", RequestBodies.toRequestBody(null));

        Response<ReceivePackageResponse> response = answer(new ApiClient().getApiService().uploadBeneficiaryImage(
                Collections.emptyMap(), RequestBodies.toImagePart(image), form));

        String sent = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(sent.contains("name=\"image\"; filename=\"" + image.getName() + "\"\r\nContent-Type: image/*"));
        assertTrue(sent.contains("name=\"received_by\"\r\nContent-Transfer-Encoding: binary\r\n"
                + "Content-Type: text/plain; charset=utf-8\r\nContent-Length: 0\r\n"));
        assertEquals(401, response.code());
    }
}
