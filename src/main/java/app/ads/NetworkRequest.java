package app.ads;

import com.google.android.gms.internal.ads.k20;
import com.google.android.gms.internal.ads.zzalo;

import java.util.Collections;
import java.util.Map;

/**
 * An HTTP request of the ads SDK: method, url, body and headers, with where its answer and errors go.
 */
public final class NetworkRequest {
    public final int method;
    public final String url;
    public final ResponseFuture future;
    public final RequestErrorListener errorListener;
    public final byte[] body;
    /**
     * May be null. Read it through m(), which never gives null.
     */
    public final Map headers;
    public final k20 logger;

    public NetworkRequest(int method, String url, ResponseFuture future, RequestErrorListener errorListener,
                          byte[] body, Map headers, k20 logger) {
        this.method = method;
        this.url = url;
        this.future = future;
        this.errorListener = errorListener;
        this.body = body;
        this.headers = headers;
        this.logger = logger;
    }

    /** The request's headers; none when it was given none. */
    public final Map m() throws zzalo {
        // The given map itself is returned, not a copy. The empty case is immutable, so callers
        // must not add to it.
        return headers == null ? Collections.emptyMap() : headers;
    }
}
