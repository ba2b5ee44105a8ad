package app.callbacks;

import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.daldaro.hotgossip.ui.view.DetailBottomSheet;

/**
 * The bottom sheet's listener on the article screen: activity is the DetailActivity that shows the
 * sheet, reached by the sheet's actions that work on the page.
 */
public final class DetailSheetListener implements DetailBottomSheet.Listener {
    /**
     * Holding the activity keeps it alive for as long as the sheet keeps this listener.
     */
    public final DetailActivity activity;

    public DetailSheetListener(DetailActivity activity) {
        this.activity = activity;
    }
}
