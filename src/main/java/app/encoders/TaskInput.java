package app.encoders;

/**
 * What a TaskCallable loads: the key of a value in loader.ValueLoader.
 */
public final class TaskInput {
    public final Object source;

    public TaskInput(Object source) {
        // Used as a lookup key, so changing its state after use can break lookups.
        this.source = source;
    }
}
