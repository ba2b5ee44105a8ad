/*
 * Declares an empty final class carrying no state or behavior.
 */
package app.encoders;

public final class ReservedInfo {
}
