/*
 * Stand-in for androidx.viewbinding.ViewBindings under the name its callers use (the viewbinding
 * library is not served): p(View, int) is findChildViewById.
 */
package androidx.activity;

import android.view.View;
import android.view.ViewGroup;

public final class p_2 {

    /** Finds the view with this id among the children of rootView (not rootView itself). */
    public static <T extends View> T p(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
