/*
 * Tracks in-flight results and task sources, each mapped to a Boolean flag, so cancelAll can fail
 * them with one Status. Unforced, it fails only entries flagged true; forced, it fails every
 * entry. Results are failed through forceFailureUnlessReady and task sources through an
 * ApiException.
 */
package gms.api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class ResultHolder {
    /**
     * Weak keys let an entry vanish once nothing else references its result; the synchronized
     * wrapper guards single operations only.
     */
    public final Map pendingResults = Collections.synchronizedMap(new WeakHashMap<>());
    public final Map pendingListeners = Collections.synchronizedMap(new WeakHashMap<>());

    public final void cancelAll(boolean force, Status status) {
        HashMap results;
        synchronized (pendingResults) {
            // Snapshots are taken under the map lock, because iterating a synchronizedMap needs
            // manual locking and failing an entry may trigger listeners that remove entries.
            results = new HashMap<>(pendingResults);
        }
        HashMap listeners;
        synchronized (pendingListeners) {
            listeners = new HashMap<>(pendingListeners);
        }
        for (Map.Entry entry : (Set<Map.Entry>) results.entrySet()) {
            // Example: with entries A=true and B=false, force false fails only A, while force true
            // fails both.
            if (!force && !(Boolean) entry.getValue()) {
                continue;
            }
            ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
        }
        for (Map.Entry entry : (Set<Map.Entry>) listeners.entrySet()) {
            if (!force && !(Boolean) entry.getValue()) {
                continue;
            }
            ((tasks.TaskSource) entry.getKey()).setException(new ApiException(status));
        }
    }
}
