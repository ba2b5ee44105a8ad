package assembly;

/**
 * The three components a CompositeProvider resolves, put together.
 */
public final class ComponentAssembly {
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Holds the three in the order given; none is checked for null.
     */
    public ComponentAssembly(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
