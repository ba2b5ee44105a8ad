package callback;

import com.daldaro.hotgossip.ui.fragment.BaseNewsListFragment;

/** Shows the list as loading until its answer arrives. */
public final class ReadyCallback implements Runnable {
    public final BaseNewsListFragment fragment;

    public ReadyCallback(BaseNewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Sets the loading flag and shows the spinner; nothing here clears either.
        fragment.loading = true;
        fragment.swipeRefreshLayout.setRefreshing(true);
    }
}
