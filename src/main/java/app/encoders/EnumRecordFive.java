package app.encoders;

/**
 * The value EnumRuleSetFive encodes; it holds no fields.
 */
public final class EnumRecordFive {
}
