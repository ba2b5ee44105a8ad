/*
 * Stand-in for an R8 outline (a string-building helper R8 moved into androidx.activity) under the
 * name its caller uses: e(builder, number, tail) appends both and returns the text.
 */
package androidx.activity;

public final class e_2 {

    public static String e(StringBuilder builder, int number, String tail) {
        return builder.append(number).append(tail).toString();
    }
}
