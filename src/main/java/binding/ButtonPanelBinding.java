/*
 * Holds a button and two relative-layout panels under a LinearLayout root. No bind method is
 * declared, so whoever builds it must supply views already obtained, in constructor order.
 */
package binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonPanelBinding implements ViewBinding {

    public final Button button;

    public final RelativeLayout firstPanel;

    public final RelativeLayout secondPanel;

    public ButtonPanelBinding(LinearLayout rootView, Button button, RelativeLayout firstPanel,
            RelativeLayout secondPanel) {
        this.button = button;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
    }
}
