/*
 * A mutable pair of an attempt count, starting at 1, and a name.
 */
package app.di;

public final class CounterState {
    public int attempts = 1;
    public String name;
}
