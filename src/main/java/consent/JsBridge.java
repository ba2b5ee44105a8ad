package consent;

/**
 * Calls a function of the form's page with a JSON argument.
 */
public interface JsBridge {
    /**
     * argument is JSON text, handed to function as it is.
     */
    void call(String function, String argument);
}
