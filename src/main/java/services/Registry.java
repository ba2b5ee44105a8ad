package services;

import java.util.HashMap;

/**
 * The shared registry of the ads SDK: its store gives the current adapter statuses.
 */
public final class Registry {
    /**
     * One shared instance. Its store, config and state are made with it and never replaced.
     */
    public static final Registry instance = new Registry();

    public final Store store = new Store();

    public static final class Store {
        public final Config config = new Config();

        public final Config current() {
            return config;
        }
    }

    public static final class Config {
        public final AdapterState state = new AdapterState();

        public final AdapterState adapterState() {
            return state;
        }
    }

    /** The status of each adapter, by adapter name. */
    public static final class AdapterState {
        /**
         * A raw map, so an adapter name with no entry gives null.
         */
        public final HashMap statuses = new HashMap();
    }
}
