package app.encoders;

/**
 * The api an ApiHolder carries; it holds no fields.
 */
public final class ApiModel {
}
