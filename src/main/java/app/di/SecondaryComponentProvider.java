package app.di;

/**
 * A provider whose dependency is always a SecondaryComponent.
 */
public interface SecondaryComponentProvider extends Provider {
    /**
     * Narrows the return type, so callers need no cast from Provider.
     */
    @Override
    SecondaryComponent get();
}
