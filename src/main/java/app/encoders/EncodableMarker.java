/*
 * Interface declaring no methods, so implementing it only marks a class by type.
 */
package app.encoders;

public interface EncodableMarker {
}
