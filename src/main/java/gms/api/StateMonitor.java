package gms.api;

/**
 * Tells its listeners when a state turns on or off.
 */
public final class StateMonitor {

    public interface Listener {
        /**
         * true when the state turned on, false when it turned off.
         */
        void onChanged(boolean state);
    }
}
