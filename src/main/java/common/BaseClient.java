package common;

/**
 * A client of a Google Play service.
 */
public abstract class BaseClient {

    /** Told how a connection is going; it declares no methods. */
    public interface ProgressCallbacks {
    }
}
