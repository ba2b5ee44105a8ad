package util;

public final class StatusRules {

    /** A status may change to any other status, unless it is final (6). */
    public static boolean isValidTransition(int from, int to) {
        // Example: 3 to 5 is true, 3 to 3 is false, 6 to 1 is false.
        return from != 6 && from != to;
    }
}
