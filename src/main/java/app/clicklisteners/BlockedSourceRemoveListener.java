/*
 * Removes one source from the blocked-source set when its row is clicked, saves the reduced set to
 * preferences, and reloads the activity's sorted list so the adapter shows the change. The row is
 * identified by the position fixed when the listener was built.
 */
package app.clicklisteners;

import android.view.View;

import com.daldaro.hotgossip.ui.activity.BlockedSourcesActivity;

import app.entity.PieceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class BlockedSourceRemoveListener implements View.OnClickListener {
    public final BlockedSourcesActivity.SourceAdapter adapter;
    public final int position;

    public BlockedSourceRemoveListener(BlockedSourcesActivity.SourceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BlockedSourcesActivity activity = adapter.activity;
        PieceManager pm = activity.sourceManager;
        String s = (String) activity.sources.get(position);
        // A null or empty entry skips the removal, but the list is still rebuilt and redrawn
        // below.
        if(s != null && s.length() != 0) {
            // Works on a new HashSet filled from getBlockedSources; that same set is assigned to
            // the in-memory field and written under "piece_prefs_blocked_sources", keeping both in
            // step.
            Set<String> blockedSourceCache = new HashSet<String>(pm.getBlockedSources());
            blockedSourceCache.remove(s);
            pm.blockedSources = blockedSourceCache;
            pm.prefs.edit().putStringSet("piece_prefs_blocked_sources", blockedSourceCache).apply();
        }
        activity.sources = new ArrayList<String>(activity.sourceManager.getBlockedSources());
        // Sorting keeps the rows alphabetical to match the adapter; removing "b" from [a, b, c]
        // gives [a, c].
        Collections.sort(activity.sources);
        adapter.notifyDataSetChanged();
    }
}
