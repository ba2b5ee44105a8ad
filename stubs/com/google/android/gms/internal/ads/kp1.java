/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.mlkit.TaggedHolder uses:
 * a read-only list: C is its size, get(i) an element.
 */
package com.google.android.gms.internal.ads;

import java.util.Arrays;
import java.util.List;

public class kp1 {
    public final List items;
    public final int C;

    public kp1(Object... items) {
        this.items = Arrays.asList(items);
        this.C = items.length;
    }

    public Object get(int index) {
        return items.get(index);
    }
}
