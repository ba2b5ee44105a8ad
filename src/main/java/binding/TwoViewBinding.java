/*
 * Holds two views of any type passed to the constructor; nothing checks their types or how they
 * relate.
 */
package binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class TwoViewBinding implements ViewBinding {
    public final View firstView;

    public final View secondView;

    public TwoViewBinding(View first, View second, int variant) {
        this.firstView = first;
        this.secondView = second;
    }
}
