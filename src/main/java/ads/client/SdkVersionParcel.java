package ads.client;

/**
 * The version of the lite ads SDK; it holds no fields here.
 */
public final class SdkVersionParcel {
}
