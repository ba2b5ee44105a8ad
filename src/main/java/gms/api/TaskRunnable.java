/*
 * Packs unrelated deferred actions into one Runnable. kind selects a branch of run, and first and
 * second carry its two operands, cast per branch. Branches finish a sign-in, forward ad and
 * active-view messages, set up rewarded video mediation adapters on the main thread, fire a
 * DelayedTask off the main thread, resolve a configuration flag into an AtomicReference and wake
 * its waiter, chain a task continuation, and deliver a queued EventBus post. The constructors take
 * operands in different orders; the EventBus constructor selects kind 13 with a new queue.
 */
package gms.api;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.ar1;
import com.google.android.gms.internal.ads.at;
import com.google.android.gms.internal.ads.bt;
import com.google.android.gms.internal.ads.cd2;
import com.google.android.gms.internal.ads.go1;
import com.google.android.gms.internal.ads.jc1;
import com.google.android.gms.internal.ads.kt;
import com.google.android.gms.internal.ads.l20;
import com.google.android.gms.internal.ads.lf1;
import com.google.android.gms.internal.ads.nd1;
import com.google.android.gms.internal.ads.o90;
import com.google.android.gms.internal.ads.os;
import com.google.android.gms.internal.ads.q60;
import com.google.android.gms.internal.ads.qc2;
import com.google.android.gms.internal.ads.rg1;
import com.google.android.gms.internal.ads.tb0;
import com.google.android.gms.internal.ads.tg1;
import com.google.android.gms.internal.ads.uj2;
import com.google.android.gms.internal.ads.vj2;
import com.google.android.gms.internal.ads.wa1;
import com.google.android.gms.internal.ads.wa2;
import com.google.android.gms.internal.ads.wd2;
import com.google.android.gms.internal.ads.wy0;
import com.google.android.gms.internal.ads.zz0;
import com.google.android.gms.internal.ads.zzfds;
import com.google.android.gms.tasks.RuntimeExecutionException;

import ads.client.AdMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import measurement.ConfigFlag;
import measurement.ConfigFlags;
import measurement.MeasurementService;
import measurement.ServiceComponent;
import measurement.ServiceModule;

import org.json.JSONObject;

import common.AccountAccessorProxy;

// Runs one of several deferred actions, selected by kind.
public final class TaskRunnable implements Runnable {
    /**
     * Values 0 to 12 pick their own branch; 13 and any other value fall to the default branch.
     */
    public final int kind;
    /**
     * Both operands are plain Objects; a value of the wrong type for the kind fails with
     * ClassCastException only when run.
     */
    public final Object second;
    public final Object first;

    /**
     * Takes second before first, unlike the constructor below, so argument order must follow the
     * chosen constructor.
     */
    public TaskRunnable(Object second, int kind, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 finishes sign-in. Every path, including the early return, ends by calling
            // disconnect() on the sign-in client.
            case 0: {
                SignInClient signInClient = (SignInClient) second;
                signin.SignInResponse response = (signin.SignInResponse) first;
                connection.ConnectResult connectionResult = response.connectionResult;
                // Error code 0 takes the success path; any other code goes straight to
                // reportFailure with the response's own result.
                if (connectionResult.errorCode == 0) {
                    common.ResolveAccountResponse resolveResponse = response.resolveAccountResponse;
                    // A successful response must carry a resolve-account response; null makes
                    // checkNotNull throw before the client is disconnected.
                    Preconditions.checkNotNull(resolveResponse);
                    connection.ConnectResult accountResult = resolveResponse.connectionResult;
                    // A failed account resolution is logged with a fresh Exception for its stack
                    // trace, reported, and the client disconnected before the early return.
                    if (accountResult.errorCode != 0) {
                        String s = String.valueOf(accountResult);
                        Exception trace = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(s),
                                trace);
                        ((SignInResultHandler) signInClient.callbacks).reportFailure(accountResult);
                        signInClient.client.disconnect();
                        return;
                    }
                    ClientCallbacks callbacks = signInClient.callbacks;
                    IBinder binder = resolveResponse.accountAccessorBinder;
                    common.AccountAccessor accessor = null;
                    // A null binder leaves accessor null, which leads to the failure branch below.
                    if (binder != null) {
                        int marker = common.AccountAccessor.Stub.marker;
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        // queryLocalInterface returns the local object when the binder lives in
                        // this process; otherwise a proxy wraps the remote binder.
                        if (localInterface instanceof common.AccountAccessor) {
                            accessor = (common.AccountAccessor) localInterface;
                        } else {
                            accessor = new AccountAccessorProxy(binder);
                        }
                    }
                    SignInResultHandler handler = (SignInResultHandler) callbacks;
                    Set scopes;
                    // Needs both an accessor and the client's scopes. They are stored on the
                    // handler, and handed to its client at once only if the handler is already
                    // connected.
                    if (accessor != null && (scopes = signInClient.scopes) != null) {
                        handler.accountAccessor = accessor;
                        handler.scopes = scopes;
                        if (handler.connected) {
                            handler.client.j(accessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        // Missing accessor or scopes is reported as a ConnectResult built with
                        // code 4.
                        handler.reportFailure(new connection.ConnectResult(4));
                    }
                } else {
                    ((SignInResultHandler) signInClient.callbacks).reportFailure(connectionResult);
                }
                signInClient.client.disconnect();
                return;
            }
            case 1: {
                q60 player = (q60) first;
                Map parameters = (Map) second;
                // Forwards the parameter map to player.z under the command name pubVideoCmd.
                player.z.J("pubVideoCmd", parameters);
                return;
            }
            case 2: {
                o90 initializer = (o90) first;
                Runnable callback = (Runnable) second;
                // Throws unless on the main thread, before any state is read.
                Preconditions.checkMainThread("Adapters must be initialized on the main thread.");
                HashMap statuses = services.Registry.instance.store.current().adapterState().statuses;
                // With no adapter statuses nothing happens, not even the callback.
                if (!statuses.isEmpty()) {
                    if (callback != null) {
                        try {
                            // The callback runs first; if it throws, the failure is logged and
                            // adapter setup is skipped entirely.
                            callback.run();
                        } catch (Throwable e) {
                            l20.h("Could not initialize rewarded ads.", e);
                            return;
                        }
                    }
                    // Adapters are set up only when this AtomicReference holds a value.
                    if (((AtomicReference) initializer.B.a.B).get() != null) {
                        // Maps each adapter name to its parameter strings. Every name gets an
                        // entry even when g is null. Example: an adapter with names X and Y and g
                        // "p", plus one with name X and g null, gives X to [p] and Y to [p].
                        HashMap adapterParams = new HashMap<>();
                        Iterator iterator = statuses.values().iterator();
                        while (iterator.hasNext()) {
                            for (at adapter : (List<at>) ((bt) iterator.next()).a) {
                                String param = adapter.g;
                                for (String adapterName : (List<String>) adapter.a) {
                                    if (!adapterParams.containsKey(adapterName)) {
                                        adapterParams.put(adapterName, new ArrayList<>());
                                    }
                                    if (param != null) {
                                        ((List) adapterParams.get(adapterName)).add(param);
                                    }
                                }
                            }
                        }
                        // One empty JSONObject is passed to every lookup.
                        JSONObject options = new JSONObject();
                        for (Map.Entry entry : (Set<Map.Entry>) adapterParams.entrySet()) {
                            String adapterName = (String) entry.getKey();
                            try {
                                wy0 wrapper = initializer.C.a(adapterName, options);
                                // Names the lookup cannot resolve are skipped without logging.
                                if (wrapper == null) {
                                    continue;
                                }
                                nd1 adapter = (nd1) wrapper.b;
                                boolean initialized = adapter.a();
                                kt mediationAdapter = adapter.a;
                                // Already initialized adapters are left alone, as are those whose
                                // I() returns false.
                                if (initialized) {
                                    continue;
                                }
                                boolean ready;
                                try {
                                    ready = mediationAdapter.I();
                                } catch (Throwable e) {
                                    // Adapter failures are wrapped in zzfds so the catch below
                                    // logs them per name and the loop continues with the next
                                    // name.
                                    throw new zzfds(e);
                                }
                                if (!ready) {
                                    continue;
                                }
                                zz0 listener = (zz0) wrapper.c;
                                List params = (List) entry.getValue();
                                Context context = initializer.z;
                                try {
                                    // The adapter receives the context wrapped, the listener from
                                    // the lookup and this name's parameter list.
                                    mediationAdapter.r4(new wrappers.Wrapper<>(context), listener, params);
                                } catch (Throwable e) {
                                    throw new zzfds(e);
                                }
                                l20.b("Initialized rewarded video mediation adapter " + adapterName);
                            } catch (zzfds failure) {
                                l20.h("Failed to initialize rewarded video mediation adapter \"" + adapterName + "\"", failure);
                            }
                        }
                    }
                }
                return;
            }
            case 3: {
                tb0 view = (tb0) first;
                JSONObject update = (JSONObject) second;
                // Sends the JSON update to view.z under the event name AFMA_updateActiveView.
                view.z.k0("AFMA_updateActiveView", update);
                return;
            }
            // Kinds 4 through 9 only cast first and second to the expected types and forward them
            // in a single call.
            case 4: {
                wa1 source = (wa1) first;
                vj2.b(((uj2) second).a, source.a());
                return;
            }
            case 5:
                ((jc1) first).D.d.y((AdMessage) second);
                return;
            case 6: {
                lf1 target = (lf1) first;
                String key = (String) second;
                // The string in second is passed unchanged; kind 7 does the same through a
                // different field.
                target.b.n(key);
                return;
            }
            case 7: {
                rg1 target = (rg1) first;
                String key = (String) second;
                target.c.n(key);
                return;
            }
            case 8:
                ((ar1) first).q((go1) second);
                return;
            case 9: {
                wd2 owner = (wd2) first;
                Exception exception = (Exception) second;
                int flag = tg1.a;
                cd2 reporter = ((wa2) owner.b).z.p;
                qc2 event = reporter.G();
                // Creates an event from the reporter and reports it under code 1014, with an os
                // object wrapping that event and the exception.
                reporter.D(event, 1014, new os(event, exception, 6));
                return;
            }
            // Kind 10 always calls prepare() first. On the main thread, this runnable is re-posted
            // to the scheduler instead of firing now.
            case 10: {
                ((ServiceComponent) first).prepare();
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    ((ServiceComponent) first).scheduler().post(this);
                } else {
                    // A nonzero scheduledAt marks the task as pending. It is zeroed before firing,
                    // so a second run does not fire it again. Example: scheduledAt 500 fires once,
                    // and the next run sees 0 and does nothing.
                    boolean pending = ((measurement.DelayedTask) second).scheduledAt != 0L;
                    ((measurement.DelayedTask) second).scheduledAt = 0L;
                    if (pending) {
                        ((measurement.DelayedTask) second).fire();
                    }
                }
                return;
            }
            case 11:
                // Locks the reference itself so a thread waiting on the same object gets notified;
                // notify sits in finally, so the waiter wakes even if resolving throws.
                synchronized ((AtomicReference) first) {
                    try {
                        AtomicReference reference = (AtomicReference) first;
                        ServiceModule module = (ServiceModule) second;
                        measurement.ServiceConfig config = ((MeasurementService) module.owner).config;
                        String id = ((MeasurementService) module.owner).session().id();
                        ConfigFlag flag = ConfigFlags.SETTING;
                        String value;
                        // Without a session id the flag resolves from null instead of a stored
                        // lookup for the id and the flag's key.
                        if (id == null) {
                            value = (String) flag.resolve(null);
                        } else {
                            value = (String) flag.resolve(config.store.lookup(id, flag.key));
                        }
                        reference.set(value);
                    } finally {
                        ((AtomicReference) first).notify();
                    }
                    return;
                }
            case 12: {
                tasks.ContinuationRunner runner = (tasks.ContinuationRunner) second;
                tasks.PendingTask next;
                try {
                    // Failures from getResult or then are mapped: a RuntimeExecutionException is
                    // unwrapped to its cause, a CancellationException cancels the runner, and any
                    // other Exception fails it.
                    next = runner.continuation.then(((tasks.PendingTask) first).getResult());
                } catch (RuntimeExecutionException e) {
                    // Unwraps only an Exception cause; any other cause leaves the wrapper itself
                    // as the failure.
                    if (e.getCause() instanceof Exception) {
                        runner.fail((Exception) e.getCause());
                        return;
                    }
                    runner.fail(e);
                    return;
                } catch (CancellationException e) {
                    runner.cancel();
                    return;
                } catch (Exception e) {
                    runner.fail(e);
                    return;
                }
                // A continuation must return a task; null fails the runner with a
                // NullPointerException.
                if (next == null) {
                    runner.fail(new NullPointerException("Continuation returned null"));
                } else {
                    tasks.ImmediateExecutor executor = tasks.TaskExecutors.immediate;
                    // The runner listens for success, failure and cancellation of the returned
                    // task through TaskExecutors.immediate, so the outcome of that task flows on
                    // to it.
                    next.addSuccessListener(executor, runner);
                    next.addFailureListener(executor, runner);
                    next.addCancelListener(executor, runner);
                }
                return;
            }
            default: {
                // Each run delivers exactly one post, so at least as many posts must be queued as
                // runs; an empty queue throws.
                events.PendingPost post = ((queue.PendingQueue) first).poll();
                if (post == null) {
                    throw new IllegalStateException("No pending post available");
                }
                ((events.EventBus) second).deliver(post);
                return;
            }
        }
    }

    /**
     * Takes first before second.
     */
    public TaskRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public TaskRunnable(events.EventBus eventBus) {
        this.kind = 13;
        this.second = eventBus;
        // The queue is created here with arguments 12 and 0 and is owned by this runnable.
        this.first = new queue.PendingQueue(12, 0);
    }
}
