/*
 * One class that plays several callback and task roles. It picks its behaviour from kind and reads
 * its two untyped slots, primary and secondary, as whatever that role needs. Kind 2 forwards
 * results and failures to a wrapped callback after scheduling a task, the view methods relay to
 * the object in primary, the session check reads a manager and a bundle, and the token refresh
 * reads a REST client and a trace. Callers must pair each method with the kind and slot types it
 * casts to, or a ClassCastException results.
 */
package app.mlkit;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;

import backing.BackingStore;

import com.google.android.gms.internal.ads.dc0;
import com.google.android.gms.internal.ads.dg1;
import com.google.android.gms.internal.ads.fm;
import com.google.android.gms.internal.ads.gf1;
import com.google.android.gms.internal.ads.jf1;
import com.google.android.gms.internal.ads.kp1;
import com.google.android.gms.internal.ads.ln0;
import com.google.android.gms.internal.ads.nb_2;
import com.google.android.gms.internal.ads.qd0;
import com.google.android.gms.internal.ads.qi0;
import com.google.android.gms.internal.ads.rr1;
import com.google.android.gms.internal.ads.u21;
import com.google.android.gms.internal.ads.v20;
import com.google.android.gms.internal.ads.xe1;
import com.google.android.gms.internal.ads.xm0;
import com.google.android.gms.internal.ads.yd0;
import com.google.android.gms.internal.ads.yf1;
import com.google.android.gms.internal.mlkit_translate.zzcq;

import http.HeaderSet;

import installations.InstallationEvent;
import installations.InstallationOptions;
import installations.InstallationState;
import installations.InstallationsRestClient;
import installations.JsonMap;
import installations.JsonParsing;
import installations.RefreshTask;
import installations.RequestResult;
import installations.RequestTrace;

import java.math.BigInteger;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import session.SessionEntry;
import session.SessionManager;
import session.SessionQuery;

import util.StatusRules;

public final class TaggedHolder implements LegacyMarker, rr1, fm, qi0, u21, RefreshTask, SessionQuery {
    // selects which of the implemented callback roles this instance plays
    public final int kind;
    /**
     * What this holds depends on the constructor: BigInteger.ONE for the no-argument form, a
     * backing store for kind 11, the direct callback for kind 2, or whatever the three-argument
     * constructor passes.
     */
    public Object primary;
    public Object secondary;

    /**
     * Starts secondary at the string "0", which getTag then returns.
     */
    public TaggedHolder() {
        this.kind = 1;
        this.primary = BigInteger.ONE;
        this.secondary = "0";
    }

    /**
     * Kind 11 keeps the store in primary and a synchronized map in secondary, so the map can be
     * shared across threads.
     */
    public TaggedHolder(BackingStore store) {
        this.kind = 11;
        this.secondary = Collections.synchronizedMap(new HashMap());
        this.primary = store;
    }

    /**
     * Kind 2 wraps a direct callback; m and f then schedule a task for responseCallback before
     * forwarding to the direct callback.
     */
    public TaggedHolder(yd0 responseCallback, rr1 directCallback) {
        this.kind = 2;
        this.secondary = responseCallback;
        this.primary = directCallback;
    }

    public TaggedHolder(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void m(Throwable exception) {
        // Kind 2 queues a task on a shared executor and then passes the failure straight to the
        // wrapped callback, so the task may run before or after the forward. Any other kind calls
        // two methods on secondary, with the failure and with false, and then passes secondary to
        // primary.
        switch (this.kind) {
            case 2:
                yd0 callback = (yd0) this.secondary;
                v20.e.execute(new nb_2(7, callback));
                ((rr1) this.primary).m(exception);
                return;
            default:
                yf1 target = (yf1) this.secondary;
                target.x0(exception);
                target.v0(false);
                ((dg1) this.primary).a(target);
        }
    }

    @Override
    public final void d_5(Object result) {
        // Only kind 4 acts: it passes two fields of the source in primary and the throwable stored
        // in secondary to the result. Every other kind ignores the call.
        switch (this.kind) {
            case 4:
                xe1 source = (xe1) this.primary;
                gf1 target = (gf1) source.z;
                Throwable error = (Throwable) this.secondary;
                ((jf1) result).g(target, source.A, error);
                return;
            case 6:
                return;
            default:
                return;
        }
    }

    @Override
    public final void f(Object result) {
        // The success path of kind 2 forwarding, with the same task scheduled first; other kinds
        // drop the result.
        switch (this.kind) {
            case 2:
                yd0 callback = (yd0) this.secondary;
                qd0 response = (qd0) result;
                v20.e.execute(new nb_2(7, callback));
                ((rr1) this.primary).f(response);
                return;
            default:
                return;
        }
    }

    @Override
    public final JSONObject b() {
        return ((ln0) this.primary).q();
    }

    @Override
    public final JSONObject a_7() {
        return ((ln0) this.primary).o();
    }

    @Override
    public final void l() {
        // Walks the keys in order, with i running up to keys.C, and clicks once on the first key
        // whose entry in primary's map is non-null. A null map or no match does nothing.
        kp1 keys = xm0.O;
        Map views = ((ln0) this.primary).s();
        if (views != null) {
            for (int i = 0; i < keys.C; i++) {
                if (views.get((String) keys.get(i)) != null) {
                    ((ln0) this.primary).onClick((ViewGroup) this.secondary);
                    return;
                }
            }
        }
    }

    @Override
    public final void c(MotionEvent event) {
        ((ln0) this.primary).onTouch(null, event);
    }

    public final synchronized String getTag() {
        // Synchronized read of secondary, which must be a String, as the no-argument constructor
        // sets it.
        return (String) this.secondary;
    }

    @Override
    public final Object checkSessionStatus() {
        SessionManager manager = (SessionManager) this.primary;
        Bundle bundle = (Bundle) this.secondary;
        // Calling getClass() throws NullPointerException right away when the manager is null.
        manager.getClass();
        int id = bundle.getInt("session_id");
        if (id == 0) {
            return true;
        }
        HashMap sessions = manager.sessions;
        Integer sessionId = Integer.valueOf(id);
        if (!sessions.containsKey(sessionId)) {
            return true;
        }
        SessionEntry entry = (SessionEntry) manager.sessions.get(sessionId);
        if (entry.state.status == 6) {
            return false;
        }
        // The status key is "status" plus SessionManager.keyFor(bundle), so the bundle must carry
        // the suffixed key; a missing key reads as 0.
        return !StatusRules.isValidTransition(entry.state.status, bundle.getInt("status" + SessionManager.keyFor(bundle)));
    }

    @Override
    public final boolean refreshAuthToken() {
        InstallationsRestClient client = (InstallationsRestClient) this.primary;
        RequestTrace trace = (RequestTrace) this.secondary;
        InstallationOptions options = client.options;
        // The URL joins the base URL, project id and installation id. For example, base B, project
        // p and id i give B/projects/p/installations/i/authTokens:generate.
        String url = String.format("%s/projects/%s/installations/%s/authTokens:generate",
                client.baseUrl, options.projectId, client.state.installation.id);
        HeaderSet.Builder headersBuilder = new HeaderSet.Builder();
        // The refresh token is sent after a scheme prefix in the authorization header; a null
        // token becomes the text null through String.valueOf.
        headersBuilder.add("authorization", "FIS_v2 ".concat(String.valueOf(client.state.refreshToken)));
        headersBuilder.add("x-goog-api-key", options.apiKey);
        HeaderSet headers = headersBuilder.build();
        String body = String.format("{installation:{sdkVersion:'%s'}}", "o:a:mlkit:1.0.0");
        // The clock is read before the request, so the expiry counts from when the request was
        // sent rather than from when the response arrived.
        long currentTimeMillis = System.currentTimeMillis();
        RequestTrace callTrace = new RequestTrace();
        callTrace.start();
        String response = client.execute(headers, url, body, trace, callTrace);
        callTrace.stop();
        dc0 eventLogger = client.eventLogger;
        // A null response means the request produced no body; only the event is logged here, and
        // no result is set on the traces.
        if (response == null) {
            eventLogger.h(InstallationEvent.INSTALLATION_ID_FIS_GENERATE_AUTH_TOKEN, callTrace);
            return false;
        }
        try {
            JsonMap json;
            try {
                json = JsonParsing.parse(response).asMap();
            } catch (zzcq e) {
                Log.e("MLKitFbInstsRestClient", "Error parsing JSON object returned from <" + url + ">:\n" + response, e);
                RequestResult result = RequestResult.RPC_RETURNED_MALFORMED_RESULT;
                callTrace.setResult(result);
                trace.outcome.record(result);
                return false;
            }
            try {
                String token = json.get("token").asString();
                String expiresIn = json.get("expiresIn").asString();
                // expiresIn is in seconds with a trailing s. For example, "3600s" with the clock
                // at 1,000,000 ms gives 3600 * 1000 + 1,000,000 = 4,600,000 ms.
                long expiry = Long.parseLong(expiresIn.replaceFirst("s$", "")) * 1000L + currentTimeMillis;
                Log.d("MLKitFbInstsRestClient", "refreshed auth token");
                Log.d("MLKitFbInstsRestClient", "auth token expires in: ".concat(expiresIn));
                Log.d("MLKitFbInstsRestClient", "auth token expiry: " + expiry);
                InstallationState current = client.state;
                // The state is replaced as a whole rather than changed in place, carrying over the
                // installation and refresh token.
                client.state = new InstallationState(current.installation, current.refreshToken, token, expiry);
            } catch (IllegalStateException | NullPointerException | ClassCastException e) {
                RequestResult result = RequestResult.RPC_RETURNED_INVALID_RESULT;
                callTrace.setResult(result);
                trace.outcome.record(result);
                Log.e("MLKitFbInstsRestClient", "Error traversing JSON object returned from <" + url + ">:\nraw json:\n"
                        + response + "\nparsed json:\n" + json.toString(), e);
                return false;
            }
            return true;
        } finally {
            eventLogger.h(InstallationEvent.INSTALLATION_ID_FIS_GENERATE_AUTH_TOKEN, callTrace);
        }
    }
}
