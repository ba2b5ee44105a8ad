/*
 * Robolectric test that the connection banner follows the network state. The shadow
 * ConnectivityManager is given empty capabilities before the fragment is added, so the banner
 * shows the unavailable text and icon. The test then gives the network internet and validated
 * capabilities and passes the change to each registered network callback itself. The banner
 * switches to the connected text and icon, and the fragment's root view is hidden.
 */
package com.daldaro.hotgossip.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daldaro.hotgossip.R;

import org.junit.Rule;
import org.junit.Test;
import com.daldaro.hotgossip.AppRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class ConnectionStatusFragmentTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void bannerFollowsTheNetwork() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager.getActiveNetwork();

        // A capabilities object with neither INTERNET nor VALIDATED, which the fragment shows as
        // unavailable.
        NetworkCapabilities none = ShadowNetworkCapabilities.newInstance();
        shadowOf(manager).setNetworkCapabilities(network, none);
        ConnectionStatusFragment fragment = new ConnectionStatusFragment();
        // commitNow attaches the fragment at once, so its view exists when the looper is idled and
        // the banner is checked.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        assertBanner(fragment, R.string.connection_unavailable, R.drawable.ic_connection_unavailable);

        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setNetworkCapabilities(network, validated);
        // Every callback registered with the shadow manager, the fragment's included, is told
        // about the new capabilities.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(network, validated);
        }
        ShadowLooper.idleMainLooper();
        assertBanner(fragment, R.string.connection_connected, R.drawable.ic_connection_connected);
        // Once connected, the whole fragment view is hidden, not just its text and icon.
        assertEquals(android.view.View.GONE, fragment.getView().getVisibility());
    }

    private static void assertBanner(ConnectionStatusFragment fragment, int text, int image) {
        TextView label = fragment.requireView().findViewById(R.id.text);
        ImageView icon = fragment.requireView().findViewById(R.id.result_image);
        assertEquals(fragment.getString(text), label.getText().toString());
        // The icon is matched by the resource id its drawable was created from, read through the
        // drawable's shadow.
        assertEquals(image, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
