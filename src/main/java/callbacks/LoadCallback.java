package callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.fragment.LatestNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.UserNewsFragment;

import java.util.ArrayList;
import java.util.List;

import app.clicklisteners.BaseAdActivity;

/**
 * Takes a first page of news for a list, or, for an ad screen, the result of the share it
 * started.
 */
public final class LoadCallback implements ActivityResultCallback<ActivityResult>, LatestNewsListFragment.PageCallback {
    /**
     * An activity or a list fragment; each callback casts to the one it expects, so a wrong
     * pairing throws ClassCastException.
     */
    public final Object target;

    public LoadCallback(BaseAdActivity activity) {
        this.target = activity;
    }

    public LoadCallback(LatestNewsListFragment fragment) {
        this.target = fragment;
    }

    /**
     * Hands the result to the activity's onActivityResult with the fixed request code 0x179F.
     */
    @Override
    public void onActivityResult(ActivityResult result) {
        ((BaseAdActivity) target).onActivityResult(0x179F, result.getResultCode(), result.getData());
    }

    /**
     * The pieces are copied into a new list before they are handed on.
     */
    @Override
    public void onPage(List<Piece> news, long lastId) {
        // only a first page: a next page (its last id set) was asked for by another list; the
        // "for you" list keeps its first page as the interest pieces
        if (lastId == 0) {
            ((LatestNewsListFragment) target).onPiecesLoaded(new ArrayList<>(news), target instanceof UserNewsFragment);
        }
    }
}
