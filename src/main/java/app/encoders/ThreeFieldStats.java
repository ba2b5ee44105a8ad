package app.encoders;

/**
 * The value ThreeFieldStatsEncoder encodes; it holds no fields.
 */
public final class ThreeFieldStats {
}
