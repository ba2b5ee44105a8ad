/*
 * Defines three lifetime constants; every registration shown here uses DEFAULT.
 */
package app.encoders;

public enum ComponentLifetime {
    DEFAULT,
    SIGNED,
    FIXED;

    private ComponentLifetime() {
    }
}
