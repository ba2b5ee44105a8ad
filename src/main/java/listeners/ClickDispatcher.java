package listeners;

import android.content.Intent;
import android.view.View;

import com.daldaro.hotgossip.MainActivity;
import com.daldaro.hotgossip.ui.fragment.BaseNewsListFragment;

/** Kind 8: the summary's "more" row opens the main screen on the latest news. */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 8: {
                BaseNewsListFragment fragment = ((BaseNewsListFragment.BaseNewsAdapter.BaseNewsHolder) target).adapter.fragment;
                fragment.startActivity(new Intent(fragment.getContext(), MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                break;
            }
        }
    }
}
