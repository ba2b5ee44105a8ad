package installations;

/**
 * The options of the installations client: the API key it sends and the project its requests
 * name.
 */
public final class InstallationOptions {
    /**
     * Both values are kept as passed; nothing here checks them.
     */
    public final String apiKey;
    public final String projectId;

    public InstallationOptions(String apiKey, String projectId) {
        this.apiKey = apiKey;
        this.projectId = projectId;
    }
}
