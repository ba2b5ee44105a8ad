package installations;

/**
 * Times a request and keeps its outcome.
 */
public final class RequestTrace {
    public final Outcome outcome = new Outcome();
    /**
     * Both are wall-clock milliseconds and stay 0 until start or stop runs. For example, 1500 and
     * 1750 give a 250 ms request.
     */
    public long startMillis;
    public long stopMillis;

    public final void start() {
        startMillis = System.currentTimeMillis();
    }

    public final void stop() {
        stopMillis = System.currentTimeMillis();
    }

    public final void setResult(RequestResult result) {
        outcome.record(result);
    }

    /** The last result recorded, null while none is. */
    public static final class Outcome {
        public RequestResult result;

        public final void record(RequestResult result) {
            // A later record replaces the earlier one.
            this.result = result;
        }
    }
}
