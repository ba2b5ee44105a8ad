package app.encoders;

/**
 * The value ProfileRuleSetFour encodes; it holds no fields.
 */
public final class ProfileRecordFour {
}
