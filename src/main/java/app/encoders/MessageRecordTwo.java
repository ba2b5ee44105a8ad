package app.encoders;

/**
 * The value MessageRuleSetTwo encodes; it holds no fields.
 */
public final class MessageRecordTwo {
}
