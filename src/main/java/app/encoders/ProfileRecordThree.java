package app.encoders;

/**
 * The value ProfileRuleSetThree encodes; it holds no fields.
 */
public final class ProfileRecordThree {
}
