package app.encoders;

/**
 * The value MessageRuleSetOne encodes; it holds no fields.
 */
public final class MessageRecordOne {
}
