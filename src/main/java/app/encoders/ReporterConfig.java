/*
 * isEnabled tells whether reporting is switched on.
 */
package app.encoders;

public interface ReporterConfig {
    boolean isEnabled();
}
