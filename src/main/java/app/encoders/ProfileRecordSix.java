package app.encoders;

/**
 * The value ProfileRuleSetSix encodes; it holds no fields.
 */
public final class ProfileRecordSix {
}
