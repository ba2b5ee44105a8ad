package listeners;

import android.view.View;

import com.daldaro.hotgossip.ui.activity.BlockedAppActivity;
import com.daldaro.hotgossip.ui.activity.PremiumActivity;

/**
 * Click listener whose action is chosen by its type: 1 closes the blocked-app screen, 2 the
 * premium screen.
 */
public final class OnClickListenerF implements View.OnClickListener {
    public final int type;
    public final Object target;

    public OnClickListenerF(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any other type does nothing. The target must be the matching activity, or the cast
        // throws.
        switch (type) {
            case 1:
                ((BlockedAppActivity) target).finish();
                return;
            case 2:
                ((PremiumActivity) target).finish();
                return;
        }
    }
}
