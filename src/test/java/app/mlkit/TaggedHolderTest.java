/*
 * Runs InstallationsRestClient against a local JDK HttpServer. It checks that
 * TaggedHolder.refreshAuthToken requests a new auth token at a path built from the project id and
 * the installation's fid. It also checks that the token from the response is stored in the
 * client's state.
 */
package app.mlkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.ads.dc0;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import installations.Installation;
import installations.InstallationOptions;
import installations.InstallationState;
import installations.InstallationsRestClient;
import installations.RequestTrace;

/** Runs on a plain application: the client needs none of the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaggedHolderTest {

    @Test
    public void theAuthTokenRefreshNamesTheConfiguredProject() throws Exception {
        List<String> paths = new ArrayList<>();
        // Port 0 lets the system pick a free port. The handler records each request path and
        // answers every request with the same token body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] body = "{\"token\":\"fresh\",\"expiresIn\":\"3600s\"}".getBytes(StandardCharsets.UTF_8);
            // Declares the exact body length, so the response ends after those bytes.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            InstallationsRestClient client = new InstallationsRestClient(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/v1",
                    new InstallationOptions("key", "news-project"), new dc0(),
                    new InstallationState(new Installation("fid1"), "refresh", null, 0));
            assertTrue(new TaggedHolder(client, 11, new RequestTrace()).refreshAuthToken());
            // Exactly one request is expected, and its path joins the /v1 base, the project id
            // from InstallationOptions and the fid from the Installation.
            assertEquals(List.of("/v1/projects/news-project/installations/fid1/authTokens:generate"), paths);
            assertEquals("fresh", client.state.authToken);
        } finally {
            // Stops the server even when an assertion fails, freeing its port.
            server.stop(0);
        }
    }
}
