/*
 * Wraps a DependencyProvider so that the first result its get() returns is kept and every later
 * call returns that same object. A volatile sentinel lets the common path skip the lock, and the
 * delegate is dropped once a value is stored.
 */
package app.di;

public final class ScopedProvider implements Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider delegate;
    public volatile Object instance = UNINITIALIZED;

    public ScopedProvider(DependencyProvider delegate) {
        this.delegate = delegate;
    }

    public static Provider of(DependencyProvider delegate) {
        // ScopedProvider is not a DependencyProvider, so the check has to go through Object
        if ((Object) delegate instanceof ScopedProvider) {
            return delegate;
        }
        return new ScopedProvider(delegate);
    }

    @Override
    public final Object get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Reads again under the lock because another thread may have stored a value
                // between the first check and acquiring the monitor.
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.delegate.get();
                    Object currentInstance = this.instance;
                    // The monitor is reentrant, so if delegate.get() called back into this get()
                    // on the same thread, the inner call already stored a value. A matching result
                    // is accepted and a different one is rejected.
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // Clearing the delegate lets it be collected; later calls never reach it
                    // because instance is no longer the sentinel.
                    this.delegate = null;
                }
            }
        }
        return result;
    }
}
