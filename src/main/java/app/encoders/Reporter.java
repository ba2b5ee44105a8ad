/*
 * Sends an encodable on; FileReporter appends each one to a file.
 */
package app.encoders;

public interface Reporter {
    void dispatch(EncodableMarker encodable);
}
