/*
 * One shared ClientBuilder, made when the class first loads.
 */
package auth;

public final class SignInDefaults {
    public static final ClientBuilder clientBuilder = new ClientBuilder();
}
