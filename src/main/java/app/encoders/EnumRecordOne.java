package app.encoders;

/**
 * The value EnumRuleSetOne encodes; it holds no fields.
 */
public final class EnumRecordOne {
}
