package app.encoders;

/**
 * The value EnumRuleSetEight encodes; it holds no fields.
 */
public final class EnumRecordEight {
}
