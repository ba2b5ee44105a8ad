/*
 * Deprecated empty interface that adds no methods to its implementers.
 */
package app.mlkit;

@Deprecated
public interface LegacyMarker {
}
