/*
 * Sends one JSON POST to the installations service and returns the body text. It also keeps the
 * options, the event logger and the current installation state for its callers. A non-2xx status
 * or an I/O error becomes a null return, with RPC_RETURNED_INVALID_RESULT recorded on callTrace;
 * the trace argument is not used in this method.
 */
package installations;

import com.google.android.gms.internal.ads.dc0;

import http.HeaderSet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The REST client of the installations service.
 */
public final class InstallationsRestClient {
    public final String baseUrl;
    public final InstallationOptions options;
    public final dc0 eventLogger;
    public InstallationState state;

    public InstallationsRestClient(String baseUrl, InstallationOptions options, dc0 eventLogger, InstallationState state) {
        this.baseUrl = baseUrl;
        this.options = options;
        this.eventLogger = eventLogger;
        this.state = state;
    }

    /**
     * POSTs body as JSON with the headers; the answer's text, or null when the call fails (the
     * failure is recorded on callTrace).
     */
    public final String execute(HeaderSet headers, String url, String body, RequestTrace trace, RequestTrace callTrace) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // The caller's headers are set after Content-Type, and setRequestProperty overwrites a
            // value with the same name. So a header named Content-Type here replaces the JSON one.
            for (Map.Entry header : (Iterable<Map.Entry>) headers.headers.entrySet()) {
                connection.setRequestProperty((String) header.getKey(), (String) header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Integer division keeps the hundreds digit: 204 / 100 = 2 passes, and 301 / 100 = 3
            // fails.
            if (connection.getResponseCode() / 100 != 2) {
                callTrace.setResult(RequestResult.RPC_RETURNED_INVALID_RESULT);
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // The loop runs until read returns -1 at the end of the stream. The bytes are
                // decoded once at the end, so a multi-byte UTF-8 character split across two
                // buffers stays whole.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
                return text.toString("UTF-8");
            }
        } catch (IOException e) {
            callTrace.setResult(RequestResult.RPC_RETURNED_INVALID_RESULT);
            return null;
        }
    }
}
