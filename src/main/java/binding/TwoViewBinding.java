package binding;

import android.view.View;

public final class TwoViewBinding implements c2.a_2 {
    public final View firstView;

    public final View secondView;

    /**
     * Both views are final and set only here.
     */
    public TwoViewBinding(View first, View second, int variant) {
        this.firstView = first;
        this.secondView = second;
    }
}
