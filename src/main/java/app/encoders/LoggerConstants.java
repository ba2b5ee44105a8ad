/*
 * Exposes the int constant NONE, which is assigned zero when the class initializes.
 */
package app.encoders;

import java.util.logging.Logger;

public final class LoggerConstants {
    public static final int NONE;

    static {
        NONE = 0;
        Logger.getLogger(LoggerConstants.class.getName());
    }
}
