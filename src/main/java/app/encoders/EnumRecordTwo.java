package app.encoders;

/**
 * The value EnumRuleSetTwo encodes; it holds no fields.
 */
public final class EnumRecordTwo {
}
