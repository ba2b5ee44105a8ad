package installations;

/**
 * The options of the installations client: the API key it sends.
 */
public final class InstallationOptions {
    public final String apiKey;

    public InstallationOptions(String apiKey) {
        this.apiKey = apiKey;
    }
}
