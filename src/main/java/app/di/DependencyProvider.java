/*
 * Subtype of Provider; ScopedProvider.of accepts only this type for wrapping.
 */
package app.di;

public interface DependencyProvider extends Provider {
}
