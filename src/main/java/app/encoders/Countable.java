/*
 * Declares a one-method contract reporting an int count.
 */
package app.encoders;

public interface Countable {
    int count();
}
