package app.encoders;

/**
 * The value MessageRuleSetSix encodes; it holds no fields.
 */
public final class MessageRecordSix {
}
