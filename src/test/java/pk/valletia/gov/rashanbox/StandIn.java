/*
 * A JUnit rule that gives each test its own StandInServer. Before the test it starts the server on
 * a free port from the seed file, with a fresh temporary photos directory. It then rewrites
 * AppConstants.apiBaseUrlKey so the app's requests go there. Tests can swap the server mid-test
 * with reseed, or query it directly with post. The server is stopped after the test.
 */
package pk.valletia.gov.rashanbox;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.UnaryOperator;

import org.junit.rules.ExternalResource;

import app.utils.AppConstants;

import server.StandInServer;

/** Starts the server's stand-in from its seed on a free port for one test and points the app at it. */
public class StandIn extends ExternalResource {

    /**
     * Public so that tests can read the server's recorded state, such as its otps map.
     */
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        start(Paths.get("stubs/server/seed.json"));
    }

    /** Stops the stand-in and starts another on the seed's text as edited, the app pointed at it. */
    public void reseed(UnaryOperator<String> edit) throws Exception {
        // The old server is stopped before the new one starts. The new one gets a new port, and
        // start rewrites the app's base URL to match.
        server.stop();
        // The edited text goes to a temporary file, so the seed file under stubs is never changed.
        // The edit sees the whole file as one string.
        Path seed = Files.createTempFile("seed", ".json");
        Files.writeString(seed, edit.apply(Files.readString(Paths.get("stubs/server/seed.json"))));
        start(seed);
    }

    private void start(Path seed) throws Exception {
        // Port 0 lets the system pick a free port, and server.port() reports the one chosen. Each
        // start gets a new photos directory, so photos held by an earlier server are not carried
        // over.
        server = StandInServer.start(0, AppConstants.apiKeyHeaderKey, seed, Files.createTempDirectory("photos"));
        // The trailing slash lets paths be appended without a leading slash, the same way post
        // builds its URL.
        AppConstants.apiBaseUrlKey = "http://127.0.0.1:" + server.port() + "/";
    }

    /** Posts a JSON body to the stand-in as the app would (with a Bearer token if given) and returns the answer's body. */
    public String post(String path, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // Sends the same key value the server was started with, so requests are accepted as the
        // app's.
        c.setRequestProperty("X-API-KEY", AppConstants.apiKeyHeaderKey);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws from getInputStream for status 400 and above, so error replies
        // are read from getErrorStream. The body is returned whatever the status.
        return new String((c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
    }

    @Override
    protected void after() {
        server.stop();
    }
}
