/*
 * Stand-in for an R8 outline (a string-building helper R8 moved into androidx.activity.result)
 * under the name its caller uses: d(a, b, c) is a builder holding the three strings.
 */
package androidx.activity.result;

public final class d_2 {

    public static StringBuilder d(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
