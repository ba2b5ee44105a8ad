package app.encoders;

/**
 * Empty final class declaring no fields, methods or constructors.
 */
public final class StatsRecord {
}
