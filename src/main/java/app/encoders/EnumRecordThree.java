package app.encoders;

/**
 * The value EnumRuleSetThree encodes; it holds no fields.
 */
public final class EnumRecordThree {
}
