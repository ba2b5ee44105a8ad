package consent;

/**
 * The view showing the consent form, and the bridge to its page.
 */
public final class ConsentFormView {
    /**
     * Calls into the form's page go through this bridge.
     */
    public final JsBridge bridge;

    public ConsentFormView(JsBridge bridge) {
        this.bridge = bridge;
    }
}
