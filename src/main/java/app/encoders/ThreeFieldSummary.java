package app.encoders;

/**
 * The value ThreeFieldSummaryEncoder encodes; it holds no fields.
 */
public final class ThreeFieldSummary {
}
