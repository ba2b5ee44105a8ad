package app.encoders;

/**
 * The value ProfileRuleSetTwo encodes; it holds no fields.
 */
public final class ProfileRecordTwo {
}
