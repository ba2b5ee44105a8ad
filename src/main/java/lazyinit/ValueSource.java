package lazyinit;

/**
 * Makes a value when asked: a_6() returns it.
 */
public interface ValueSource {
    Object a_6();
}
