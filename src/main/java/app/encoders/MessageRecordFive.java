package app.encoders;

/**
 * The value MessageRuleSetFive encodes; it holds no fields.
 */
public final class MessageRecordFive {
}
