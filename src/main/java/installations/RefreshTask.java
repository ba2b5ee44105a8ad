/*
 * A single method that refreshes the auth token and answers with a boolean.
 */
package installations;

public interface RefreshTask {
    boolean refreshAuthToken();
}
