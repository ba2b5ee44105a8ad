/*
 * Final class with no members; it relies entirely on Object's defaults.
 */
package app.encoders;

public final class OpaqueKeyBa {}
