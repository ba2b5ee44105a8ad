/*
 * Runs one of thirteen actions, picked by the integer type given at construction, against a target
 * whose class must match what that branch casts it to. Otherwise the cast throws
 * ClassCastException. Type 0 fetches the in-app preview status for an ad loader, then shows a
 * dialog or starts linking. Type 3 resolves a method by reflection and always releases a latch.
 * Type 11 runs runnables through a per-thread queue so nested posts run after the current one
 * instead of recursing. Any type outside 0 to 11 closes a translator, and the other types make one
 * or two calls on their target.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.cc1;
import com.google.android.gms.internal.ads.db0;
import com.google.android.gms.internal.ads.jj;
import com.google.android.gms.internal.ads.k30;
import com.google.android.gms.internal.ads.kc_2;
import com.google.android.gms.internal.ads.l20;
import com.google.android.gms.internal.ads.l30;
import com.google.android.gms.internal.ads.nj;
import com.google.android.gms.internal.ads.nr0;
import com.google.android.gms.internal.ads.p30;
import com.google.android.gms.internal.ads.qc_2;
import com.google.android.gms.internal.ads.qd1;
import com.google.android.gms.internal.ads.qq0;
import com.google.android.gms.internal.ads.tg_2;
import com.google.android.gms.internal.ads.uj;
import com.google.android.gms.internal.ads.ve_2;
import com.google.android.gms.internal.ads.wd_2;
import com.google.android.gms.internal.ads.zb_2;
import com.google.android.gms.internal.ads.zzart;
import com.google.mlkit.nl.translate.internal.TranslateJni;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;

import com.google.android.gms.internal.ads.AdSdk;

import ads.client.AdConfigHolder;
import ads.client.AdResponse;

import app.di.AppInitializer;

import com.google.android.gms.internal.ads.AdHost;

import com.google.android.gms.internal.tasks.ResultFuture;

import gms.api.ApiClient;

import com.google.mlkit.common.sdkinternal.RefCountedResource;
import com.google.mlkit.common.sdkinternal.ThreadLocalQueue;

import java.io.UnsupportedEncodingException;
import java.util.Deque;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionTask implements Runnable {
    /**
     * Selects the branch in run; the values checked are 0 to 11, and any other value reaches the
     * translator branch.
     */
    public final int type;
    /**
     * Cast inside run to the class the chosen branch expects.
     */
    public final Object target;

    public ActionTask(int n10, Object target) {
        this.type = n10;
        this.target = target;
    }

    @Override
    public final void run() {
        int n10 = this.type;
        boolean bl = true;
        if (n10 == 0) {
            AdLoader adLoader = (AdLoader) this.target;
            adLoader.getClass();
            AdSdk adSdk = AdSdk.instance;
            PreviewManager previewManager = adSdk.previewManager;
            Context context = adLoader.context;
            String adUnitId = adLoader.adUnitId;
            String adFormat = adLoader.adFormat;
            previewManager.getClass();
            nj previewUrlFlag = uj.Z3;
            AdConfigHolder configHolder = AdConfigHolder.instance;
            // The request URI is built from the config value under flag Z3, the ad unit and the
            // format; the response body comes back as a string.
            String response = PreviewManager.fetch(context, previewManager.buildRequestUri(context, (String) configHolder.config.get(previewUrlFlag), adUnitId, adFormat).toString(), adFormat);
            boolean loaded = false;
            // An empty or null response leaves loaded false, so the error dialog is shown below.
            if (!TextUtils.isEmpty(response)) {
                String trimmed = response.trim();
                String gct = null;
                // Stays true only if the JSON parses; a JSONException drops the gct and marks the
                // load as failed.
                boolean parsed = true;
                try {
                    JSONObject object = new JSONObject(trimmed);
                    gct = object.optString("gct");
                    previewManager.status = object.optString("status");
                    jj linkFlag = uj.a8;
                    // Linked state and the stored preview ad unit are updated only when flag a8 is
                    // on.
                    if ((Boolean) configHolder.config.get(linkFlag)) {
                        // "0" and "2" both mean the device is linked
                        boolean linked = "0".equals(previewManager.status) || "2".equals(previewManager.status);
                        previewManager.setLinked(linked);
                        // An unlinked device stores an empty ad unit id, clearing any earlier one.
                        adSdk.settingsHolder.getSettings().setInAppPreviewAdUnitId(!linked ? "" : adUnitId);
                    }
                } catch (JSONException jsonException) {
                    l20.h("Fail to get in app preview response json.", jsonException);
                    parsed = false;
                }
                if (parsed) {
                    // gct is published under the manager's lock and only after a successful parse,
                    // so a malformed response leaves the earlier value in place.
                    synchronized (previewManager.lock) {
                        previewManager.gct = gct;
                    }
                    loaded = true;
                }
            } else {
                l20.b("Not linked for in app preview.");
            }
            // Checked in order: a failed load shows the error dialog, then status "2", "1" or "0"
            // picks the action; any other status shows nothing. For example,
            // {"status":"1","gct":"x"} stores gct "x" and starts linking.
            if (!loaded) {
                PreviewManager.showDialog(context, "In-app preview failed to load because of a system error. Please try again later.", true, true);
            } else if ("2".equals(previewManager.status)) {
                l20.b("Creative is not pushed for this device.");
                PreviewManager.showDialog(context, "There was no creative pushed from DFP to the device.", false, false);
            } else if ("1".equals(previewManager.status)) {
                l20.b("The app is not linked for creative preview.");
                previewManager.startLinking(context, adUnitId, adFormat);
            } else if ("0".equals(previewManager.status)) {
                l20.b("Device is linked for in app preview.");
                PreviewManager.showDialog(context, "The device is successfully linked for creative preview.", false, true);
            }
            return;
        }
        if (n10 == 1) {
            ((ApiClient) this.target).connect();
            return;
        }
        if (n10 == 2) {
            qc_2 qc_22 = (qc_2) this.target;
            Handler handler = qc_2.L;
            qc_22.d();
            return;
        }
        if (n10 == 3) {
            wd_2 wd_22 = (wd_2) this.target;
            // Both the class and the method name are decoded by zb_2.b with the key bytes in
            // kc_2.e, then read as UTF-8.
            try {
                kc_2 kc_22 = wd_22.a;
                ClassLoader classLoader = kc_22.c;
                byte[] key = kc_22.e;
                String encodedClassName = wd_22.b;
                kc_22.d.getClass();
                byte[] classNameBytes = zb_2.b(encodedClassName, key);
                Class class_ = classLoader.loadClass(new String(classNameBytes, "UTF-8"));
                if (class_ != null) {
                    kc_2 kc_23 = wd_22.a;
                    byte[] methodKey = kc_23.e;
                    String encodedMethodName = wd_22.c;
                    kc_23.d.getClass();
                    byte[] methodNameBytes = zb_2.b(encodedMethodName, methodKey);
                    // The lookup uses the parameter types in wd_22.e, and the result is stored in
                    // wd_22.d.
                    wd_22.d = class_.getMethod(new String(methodNameBytes, "UTF-8"), wd_22.e);
                }
            } catch (zzart | UnsupportedEncodingException | ClassNotFoundException | NoSuchMethodException exception) {
                // the method stays unresolved
            } catch (NullPointerException nullPointerException) {
                // the method stays unresolved
            } finally {
                // Counting down in finally releases any thread waiting on this latch whether the
                // lookup succeeded or failed.
                wd_22.f.countDown();
            }
            return;
        }
        // Only when a player is attached: sends "pause", calls b, clears G, then calls g.
        if (n10 == 4) {
            k30 k302 = (k30) this.target;
            l30 l302 = k302.O;
            if (l302 != null) {
                p30 p302 = (p30) l302;
                p302.c("pause");
                p302.b();
                p302.G = false;
                ((p30) k302.O).g();
            }
            return;
        }
        if (n10 == 5) {
            db0 db02 = (db0) this.target;
            db02.getClass();
            // Does no work here; it posts a type-4 ve_2 task for the same target to the target's
            // executor A.
            ve_2 ve_22 = new ve_2(4, db02);
            db02.A.execute(ve_22);
            return;
        }
        if (n10 == 6) {
            nr0 nr02 = (nr0) this.target;
            nr02.b.a.a(nr02.a, false);
            return;
        }
        if (n10 == 7) {
            ((qq0) this.target).getClass();
            return;
        }
        if (n10 == 8) {
            cc1 cc12 = (cc1) this.target;
            cc12.getClass();
            // A response built by qd1.d with code 6 and null arguments is handed to the target's
            // d.y.
            AdResponse adResponse = qd1.d(6, null, null);
            cc12.d.y(adResponse);
            return;
        }
        if (n10 == 9) {
            ((AppInitializer) this.target).start();
            return;
        }
        if (n10 == 10) {
            ((AdHost) this.target).callback = null;
            return;
        }
        // The deque is per thread, so each thread drains its own posts.
        if (n10 == 11) {
            Runnable runnable = (Runnable) this.target;
            Deque deque = (Deque) ThreadLocalQueue.queue.get();
            Preconditions.checkNotNull(deque);
            deque.add(runnable);
            // only the outermost call drains the queue
            if (deque.size() > 1) return;
            // Runs the head, then removes it and peeks the next. Example: A runs and posts B, so
            // the size is 2 and that nested call returns; after A finishes it is removed, B is
            // peeked and run, and the loop ends when the deque is empty.
            do {
                runnable.run();
                deque.removeFirst();
                runnable = (Runnable) deque.peekFirst();
            } while (runnable != null);
            return;
        }
        // Clears translator.B atomically so the JNI resource is taken once, requires it to be
        // present with a positive reference count, and submits a tg_2 task for it on the
        // resource's task queue using executor D.
        TranslatorImpl translator = (TranslatorImpl) this.target;
        translator.F.w();
        RefCountedResource resource = (TranslateJni) translator.B.getAndSet(null);
        Preconditions.checkState(resource != null);
        Preconditions.checkState(resource.refCount.get() <= 0 ? false : bl);
        ResultFuture future = new ResultFuture<>();
        tg_2 tg_22 = new tg_2(resource, 8, future);
        resource.taskQueue.submit(tg_22, translator.D);
    }
}
