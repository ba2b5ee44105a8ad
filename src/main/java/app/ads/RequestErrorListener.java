package app.ads;

/**
 * Told when the request for url fails; future is the request's answer.
 */
public final class RequestErrorListener {
    public final String url;
    public final ResponseFuture future;

    /**
     * Keeps both as given and adds no other state.
     */
    public RequestErrorListener(String url, ResponseFuture future) {
        this.url = url;
        this.future = future;
    }
}
