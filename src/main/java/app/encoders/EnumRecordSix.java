package app.encoders;

/**
 * The value EnumRuleSetSix encodes; it holds no fields.
 */
public final class EnumRecordSix {
}
