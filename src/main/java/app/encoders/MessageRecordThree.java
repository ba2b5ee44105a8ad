package app.encoders;

/**
 * The value MessageRuleSetThree encodes; it holds no fields.
 */
public final class MessageRecordThree {
}
