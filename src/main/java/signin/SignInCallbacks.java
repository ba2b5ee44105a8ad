package signin;

/**
 * Receives the sign-in's answers; it declares no methods.
 */
public abstract class SignInCallbacks {
}
