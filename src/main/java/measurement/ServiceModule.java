package measurement;

/**
 * A module of the measurement service; owner is the service.
 */
public final class ServiceModule {
    public final Object owner;

    /**
     * The owner is kept as given and typed only as Object.
     */
    public ServiceModule(Object owner) {
        this.owner = owner;
    }
}
