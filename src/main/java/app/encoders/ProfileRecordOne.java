package app.encoders;

/**
 * The value ProfileRuleSetOne encodes; it holds no fields.
 */
public final class ProfileRecordOne {
}
