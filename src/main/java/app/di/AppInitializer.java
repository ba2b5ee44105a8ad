package app.di;

/**
 * Starts a part of the app; start runs it.
 */
public interface AppInitializer {
    /**
     * No thread or call order is fixed here; implementations decide both.
     */
    void start();
}
