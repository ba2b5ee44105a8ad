/*
 * Holds four Integer fields: current, minimum, maximum and default, each null until set.
 */
package app.di;

public final class NullableIntBag {
    public Integer currentValue;
    public Integer minValue;
    public Integer maxValue;
    public Integer defaultValue;
}
