/*
 * A Provider whose get() returns the object given at construction on every call.
 */
package app.di;

public final class InstanceProvider implements DependencyProvider {
    public final Object value;

    public InstanceProvider(Object value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return this.value;
    }
}
