/*
 * Pairs an Android Context with a list; the constructor sets both once into public final fields.
 */
package app.bundle;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ContextBundle {
    public final Context context;
    public final List items;

    public ContextBundle(Context context, ArrayList arrayList) {
        this.context = context;
        this.items = arrayList;
    }
}
