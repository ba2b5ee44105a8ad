package app.encoders;

/**
 * The value ProfileRuleSetFive encodes; it holds no fields.
 */
public final class ProfileRecordFive {
}
