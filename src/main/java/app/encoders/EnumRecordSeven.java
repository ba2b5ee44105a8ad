package app.encoders;

/**
 * The value EnumRuleSetSeven encodes; it holds no fields.
 */
public final class EnumRecordSeven {
}
