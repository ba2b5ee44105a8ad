/*
 * Runs one deferred action chosen by kind. Only kind 5 acts: it brings a connection status
 * fragment's banner in line with the fragment's state, and target must be that fragment.
 */
package runnables;

import android.view.View;
import android.widget.ImageView;

import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.ui.fragment.ConnectionStatusFragment;

public final class FragmentRunnable implements Runnable {
    private final int kind;
    private final Object target;

    public FragmentRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                // the connectivity banner follows the fragment's state; it hides once connected
                ConnectionStatusFragment fragment = (ConnectionStatusFragment) target;
                // Returns early when the fragment has no view or no state yet; a switch on a null
                // enum would throw.
                if (fragment.getView() == null || fragment.state == null) {
                    return;
                }
                int text;
                int image;
                switch (fragment.state) {
                    case UNAVAILABLE:
                        text = R.string.connection_unavailable;
                        image = R.drawable.ic_connection_unavailable;
                        break;
                    case SPOTTY:
                        text = R.string.connection_spotty;
                        image = R.drawable.ic_connection_spotty;
                        break;
                    // Any state other than UNAVAILABLE and SPOTTY, CONNECTED included, gets the
                    // connected text and icon.
                    default:
                        text = R.string.connection_connected;
                        image = R.drawable.ic_connection_connected;
                        break;
                }
                fragment.getBinding().title.setText(text);
                ((ImageView) fragment.getBinding().thumbnail).setImageResource(image);
                // Text and icon are set before visibility, so the banner is current when it shows.
                // Only CONNECTED hides it; SPOTTY, for example, leaves it visible.
                fragment.getBinding().rootView.setVisibility(
                        fragment.state == ConnectionStatusFragment.ConnectionState.CONNECTED ? View.GONE : View.VISIBLE);
                break;
            }
        }
    }
}
