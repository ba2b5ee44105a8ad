/*
 * Returns its argument unchanged, and throws a message-less NullPointerException when the argument
 * is null.
 */
package checks;

public final class Require {

    public static <T> T nonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
