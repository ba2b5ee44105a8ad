/*
 * Drives the app against a local server and then reads the screen back. After setup it polls the
 * main looper until the latest-news list shows rows or 30 s pass. It then prints the action bar
 * title, the tabs with the selected one bracketed, and each row's texts, and renders the decor
 * view to a PNG. rows and texts walk the fragment's RecyclerView children depth-first, collecting
 * the texts of visible TextViews.
 */
package com.daldaro.hotgossip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.daldaro.hotgossip.ui.fragment.LatestNewsListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import newsserver.NewsServer;

/**
 * Starts the app the way its host does, under Robolectric: the news server stand-in on a free port
 * of 127.0.0.1, the application, its libraries' start-up, then the main screen. Prints what the
 * screen shows and writes target/screenshot.png. Run with the README's start command; the plain
 * test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        NewsServer server = new NewsServer(0, "stubs/newsserver/news.json");
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // Writes the setting first and then calls init, the same order AppRule.pointAt uses.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_api_base_url", server.getBaseUrl()).commit();
        ApiClient.init(app);
        // a device with a working connection
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // ConnectivityManager now reports the active network as having internet and as validated.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
        // the start-up provider of the app's manifest, which the device creates with the application
        Robolectric.setupContentProvider(InitializationProvider.class, "com.daldaro.hotgossip.androidx-startup");

        // setup takes the activity through create, start and resume, so its fragments attach and
        // begin loading.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long end = System.currentTimeMillis() + 30000;
        // Each pass runs the queued main-thread work, then sleeps so background threads can post
        // their results. The loop stops once a row shows or the deadline passes.
        while (System.currentTimeMillis() < end && rows(activity).isEmpty()) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // One more pass runs anything posted after the last check.
        ShadowLooper.idleMainLooper();

        System.out.println("== " + activity.getSupportActionBar().getTitle() + " (" + server.getBaseUrl() + ")");
        StringBuilder tabs = new StringBuilder("tabs:");
        for (int i = 0; i < activity.binding.tabs.getTabCount(); i++) {
            // With tabs A and B and B selected, the line reads "tabs: A [B]".
            tabs.append(i == activity.binding.tabs.getSelectedTabPosition() ? " [" : " ").append(activity.binding.tabs.getTabAt(i).getText())
                    .append(i == activity.binding.tabs.getSelectedTabPosition() ? "]" : "");
        }
        System.out.println(tabs);
        for (String row : rows(activity)) {
            System.out.println("| " + row);
        }

        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size; NATIVE graphics mode lets draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
        server.stop();
    }

    /** The texts of the visible rows of the latest news, a line per row. */
    private static List<String> rows(MainActivity activity) {
        List<String> rows = new ArrayList<>();
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The class must match exactly, so subclasses are skipped; a fragment with no view has
            // no list to read.
            if (fragment.getClass() == LatestNewsListFragment.class && fragment.getView() != null) {
                RecyclerView list = ((LatestNewsListFragment) fragment).recyclerView;
                // Only the rows the RecyclerView has laid out as children are read, not the whole
                // adapter.
                for (int i = 0; i < list.getChildCount(); i++) {
                    StringBuilder row = new StringBuilder();
                    texts(list.getChildAt(i), row);
                    // A row counts only if it yielded some text and the fragment's getLastPiece is
                    // non-null.
                    if (row.length() > 0 && ((LatestNewsListFragment) fragment).getLastPiece() != null) {
                        // trim drops only the final space, so a row reads like "Title · Source ·".
                        rows.add(row.toString().trim());
                    }
                }
            }
        }
        return rows;
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is not visible hides its whole subtree, so the walk stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each text is followed by " · ", in depth-first order.
            out.append(((TextView) view).getText()).append(" · ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
