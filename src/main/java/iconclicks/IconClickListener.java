package iconclicks;

import android.view.View;

import com.daldaro.hotgossip.ui.activity.SelectEntitiesActivity;

/**
 * Click listener of an icon whose action is chosen by its type; type 3 is the clear icon of the
 * interests search box.
 */
public final class IconClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public IconClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any type other than 3 does nothing.
        switch (type) {
            case 3:
                ((SelectEntitiesActivity) target).resetSearch();
                return;
        }
    }
}
