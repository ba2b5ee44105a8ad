/*
 * Holds one process-wide HashMap in static CACHE; HashMap itself is unsynchronized.
 */
package app.encoders;

import java.util.HashMap;

public final class ModelRegistry {

  public static final HashMap CACHE = new HashMap<>();

}
