package app.encoders;

/**
 * A map that can only be read.
 */
public abstract class ReadOnlyMap {
    /**
     * Only reads are declared; subclasses decide what a missing key gives.
     */
    public abstract Object get(Object key);

    public abstract int size();
}
