package pk.valletia.gov.rashanbox;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.rules.ExternalResource;

import app.ui2.AppConstants;

import server.StandInServer;

/** Starts the server's stand-in from its seed on a free port for one test and points the app at it. */
public class StandIn extends ExternalResource {

    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = StandInServer.start(0, AppConstants.apiKeyHeaderKey, Paths.get("stubs/server/seed.json"),
                Files.createTempDirectory("photos"));
        AppConstants.apiBaseUrlKey = "http://127.0.0.1:" + server.port() + "/";
    }

    @Override
    protected void after() {
        server.stop();
    }
}
