package session;

import lazyinit.LazyValue;

/**
 * A session whose value is made on first use.
 */
public final class SessionHandle {
    public final LazyValue value;

    public SessionHandle(LazyValue value) {
        // The value is made on its first get, not here.
        this.value = value;
    }
}
