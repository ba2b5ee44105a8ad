package app.encoders;

/**
 * The value ProfileRuleSetSeven encodes; it holds no fields.
 */
public final class ProfileRecordSeven {
}
