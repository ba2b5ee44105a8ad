/*
 * Holds a shared "setting" flag; resolve returns the stored value, or else null.
 */
package measurement;

public final class ConfigFlags {
    public static final ConfigFlag SETTING = new ConfigFlag("setting", null);
}
