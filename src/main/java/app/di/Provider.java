/*
 * A single-method source of objects; each implementation decides whether get() builds or reuses.
 */
package app.di;

public interface Provider {
    Object get();
}
