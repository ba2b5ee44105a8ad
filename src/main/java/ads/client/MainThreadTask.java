package ads.client;

/**
 * Work posted to the main thread; kind 0 tells a StubAdLoader's listener that its ad failed to load.
 */
public final class MainThreadTask implements Runnable {
    public final int kind;
    public final Object target;

    public MainThreadTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target must be a StubAdLoader whatever kind is, since run never checks kind.
        AdEventListener listener = ((StubAdLoader) target).adListener;
        // With no listener set, the failure goes unreported.
        if (listener != null) {
            listener.onAdFailedToLoad(new ErrorParcel(0, 0, System.currentTimeMillis(), "Google Play services is missing or out of date."));
        }
    }
}
