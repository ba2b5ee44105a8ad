package app.callbacks;

import com.daldaro.hotgossip.ui.view.DetailBottomSheet;

/**
 * The bottom sheet's listener on the article screen: target is the DetailActivity that shows the
 * sheet, reached by the sheet's actions that work on the page.
 */
public final class LoadMoreCallback implements DetailBottomSheet.Listener {
    public final Object target;

    public LoadMoreCallback(Object target) {
        this.target = target;
    }
}
