package app.encoders;

/**
 * The properties of one encoded field: its tag number and how its integers are written.
 */
public final class ComponentConfig {
    /**
     * The number that stands for this field in the encoded output.
     */
    public final int tag;
    public final ComponentLifetime lifetime;

    public ComponentConfig(int tag, ComponentLifetime lifetime) {
        this.tag = tag;
        this.lifetime = lifetime;
    }
}
