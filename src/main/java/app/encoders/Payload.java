package app.encoders;

/**
 * The rule a RuleHolder carries; it holds no fields.
 */
public final class Payload {
}
