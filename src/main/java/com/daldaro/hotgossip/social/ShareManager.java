package com.daldaro.hotgossip.social;

import app.settings.AppConfig;
import app.clicklisteners.BaseAdActivity;
import app.entity.PieceManager;
import sharing.ChooserCompat;
import sharing.ShortLinkCallback;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.datastore.preferences.protobuf.i_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.g0_2;
import androidx.fragment.app.t_2;

import com.facebook.d0_2;
import com.google.android.gms.internal.ads.c52;
import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.database.model.Piece;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import k9.e_2;

import r7.p_2;
import r7.w_2;
import r7.x_2;

import gms.api.f_2;
import gms.api.v0_2;
import gms.api.x0_2;

/**
 * Builds plain share choosers and short share links for pieces.
 */
public final class ShareManager {

   public final PieceManager pieceRepository;
   public final Context appContext;

   public ShareManager(Context appContext) {
      // Only the application context is kept, so the shared instance never holds an activity.
      this.appContext = appContext.getApplicationContext();
      pieceRepository = PieceManager.getInstance(this.appContext);
   }

   public static ShareManager instance;
   /**
    * The instance is created on the first call. Later calls ignore the context they pass.
    */
   public static ShareManager getInstance(Context appContext) {
      if (instance == null) {
         instance = new ShareManager(appContext);
      }
      return instance;
   }

   public static void share(Activity activity, String shareId, String link) {

      Intent i = new Intent();
      i.setAction(Intent.ACTION_SEND);
      i.putExtra(Intent.EXTRA_TEXT, link);
      i.setType("text/plain");

      if (activity instanceof BaseAdActivity) {
         ((BaseAdActivity) activity).shareId = shareId;
      }

      final Intent myIntent = new Intent(activity,ShareUtilsReceiver.class);
      // Carrying shareId as a category lets the receiver read it back. Categories also take part
      // in intent matching, so different ids give separate PendingIntents despite the shared
      // request code 0.
      myIntent.addCategory(shareId);
      // FLAG_MUTABLE lets the system add the chosen component extra before delivery.
      final PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
      final Intent intent;
      // A chooser with a result IntentSender needs API 22. On older devices no choice is reported
      // and ShareUtilsReceiver never runs.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
         intent = ChooserCompat.createChooser(i, pendingIntent.getIntentSender());
      } else {
         intent = Intent.createChooser(i, null);
      }
      intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      activity.startActivityForResult(intent, 6055);
   }

   public final void shareDynamicLink(final Piece piece, final String pUrl, final String title, final Activity activity, final String shareId) {

      // With no URL or a finishing activity, nothing is shown or requested.
      if (pUrl == null || activity.isFinishing()) {
         return;
      }

      final AlertDialog dialog = new AlertDialog.Builder(activity)
              .setCancelable(true)
              .create();
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();

      String sharePrefix = AppConfig.sharePrefix;

      boolean useLinkPrefix = AppConfig.shareUsePrefix;

      String prefix = title;

      if (sharePrefix.length() > 0) {
         // sharePrefix is a format string with the title as its only argument, e.g. "Read: %s"
         // with "Hi" gives "Read: Hi".
         prefix = String.format(sharePrefix, title);
      }

      // shareText stays empty unless shareUsePrefix is set.
      String shareText = useLinkPrefix ? i_2.e(prefix, " ") : "";

      String shortenBase = AppConfig.dlPrefix;
      boolean hasIosApp = AppConfig.dlIosAvailable;
      String iosBundleId = AppConfig.dlIosPackage;
      String iosStoreId = AppConfig.dlIosAppid;

      String url = pUrl;
      if (pUrl.contains("?")) {
         int indexOf = pUrl.indexOf("?");
         url = pUrl.substring(0, indexOf);
      }

      Piece linkedPiece = piece;
      if (linkedPiece == null) {
         linkedPiece = pieceRepository.getPieceByUrl(url);
      }
      if (linkedPiece != null) {
         url = c52.d(url, "?id=").append(linkedPiece.id).toString();
      }

      Piece finalLinkedPiece = linkedPiece;
      ha.a_2 dynamicLinks;
      synchronized (ha.a_2.class) {
         dynamicLinks = ha.a_2.d(e_2.c());
      }
      d0_2 builder = dynamicLinks.a();

      Uri uri = Uri.parse(url);

      ((Bundle) builder.B).putParcelable("link", uri);

      if (shortenBase.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$")) {
         ((Bundle) builder.A).putString("domain", shortenBase.replace("https://", ""));
      } else if (shortenBase.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
         ((Bundle) builder.A).putString("domain", shortenBase.replace("https://", ""));
      }
      ((Bundle) builder.A).putString("domainUriPrefix", shortenBase);

      Bundle androidParams = new Bundle();
      androidParams.putString("apn", appContext.getPackageName());
      ((Bundle) builder.B).putAll(androidParams);

      Bundle version = new Bundle();
      version.putInt("efr", 1);
      ((Bundle) builder.B).putAll(version);

      Bundle socialMeta = new Bundle();
      socialMeta.putString("st", appContext.getString(R.string.social_share_title));
      socialMeta.putString("sd", title);
      socialMeta.putParcelable("si", linkedPiece != null && linkedPiece.getImageURL(true) != null ? Uri.parse(linkedPiece.getImageURL(true)) : null);
      ((Bundle) builder.B).putAll(socialMeta);

      Bundle analytics = new Bundle();
      analytics.putString("utm_source", "piece");
      analytics.putString("utm_medium", "social");
      analytics.putString("utm_campaign", "share");
      ((Bundle) builder.B).putAll(analytics);

      if (hasIosApp) {
         Bundle iosParams = new Bundle();
         iosParams.putString("ibi", iosBundleId);
         iosParams.putString("isi", iosStoreId);
         ((Bundle) builder.B).putAll(iosParams);
      }

      // Nothing here sets apiKey, so it must already be present in builder.A or no request is
      // made.
      String apiKey = ((Bundle) builder.A).getString("apiKey");
      if (apiKey == null) {
         throw new IllegalArgumentException("Missing API key. Set with setApiKey().");
      }

      ia.e_2 linksClient = (ia.e_2) builder.z;

      Bundle linkParams = (Bundle) builder.A;

      Uri fdlDomain = linkParams.getParcelable("dynamicLink");
      // domainUriPrefix is always set above, so this throws only when dlPrefix is empty and no
      // dynamicLink is present.
      if (TextUtils.isEmpty(linkParams.getString("domainUriPrefix"))
              && fdlDomain == null) {
         throw new IllegalArgumentException(
                 "FDL domain is missing. Set with "
                         + "setDomainUriPrefix() "
                         + "or setDynamicLinkDomain().");
      }

      x_2 task;
      task = linksClient.a.c(1, new ia.e_2.c_2(linkParams));

      ShortLinkCallback shortCallback = new ShortLinkCallback(this, activity, dialog, shareText, shareId, finalLinkedPiece, url);
      p_2 completionListener = new p_2(r7.i_2.a, shortCallback);
      task.b.a(completionListener);

      // Tie the listener to the activity's lifecycle so it is dropped when the activity stops
      f_2 lifecycleFragment;
      // The lifecycle fragment is cached per activity through weak references, so finished
      // activities can still be collected. A missing or removing fragment is looked up by tag or
      // newly added.
      if (activity instanceof t_2) {
         t_2 fragmentActivity = (t_2) activity;
         WeakHashMap map = x0_2.C;
         WeakReference weakReference = (WeakReference) map.get(fragmentActivity);
         if (weakReference == null || (lifecycleFragment = (x0_2) weakReference.get()) == null) {
            x0_2 supportFragment;
            try {
               supportFragment = (x0_2) fragmentActivity.u().C("SupportLifecycleFragmentImpl");
            } catch (ClassCastException e) {
               // A fragment with this tag but of another type is treated as an error, not
               // replaced.
               throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl", e);
            }
            if (supportFragment == null || supportFragment.isRemoving()) {
               supportFragment = new x0_2();
               g0_2 supportFragmentManager = fragmentActivity.u();
               a_2 backStackRecord = new a_2(supportFragmentManager);
               backStackRecord.f(0, supportFragment, "SupportLifecycleFragmentImpl", 1);
               backStackRecord.e(true);
            }
            lifecycleFragment = supportFragment;
            map.put(fragmentActivity, new WeakReference(lifecycleFragment));
         }
      } else {
         WeakHashMap map = v0_2.C;
         WeakReference weakReference = (WeakReference) map.get(activity);
         if (weakReference == null || (lifecycleFragment = (v0_2) weakReference.get()) == null) {
            v0_2 platformFragment;
            try {
               platformFragment = (v0_2) activity.getFragmentManager().findFragmentByTag("LifecycleFragmentImpl");
            } catch (ClassCastException e) {
               throw new IllegalStateException("Fragment with tag LifecycleFragmentImpl is not a LifecycleFragmentImpl", e);
            }
            if (platformFragment == null || platformFragment.isRemoving()) {
               platformFragment = new v0_2();
               // commitAllowingStateLoss lets the fragment be added even after the activity saved
               // its state.
               activity.getFragmentManager().beginTransaction().add(platformFragment, "LifecycleFragmentImpl").commitAllowingStateLoss();
            }
            lifecycleFragment = platformFragment;
            map.put(activity, new WeakReference(lifecycleFragment));
         }
      }
      // An existing stop callback on the fragment is reused, so one fragment holds one callback.
      w_2 stopCallback = (w_2) lifecycleFragment.c(w_2.class, "TaskOnStopCallback");
      if (stopCallback == null) {
         stopCallback = new w_2(lifecycleFragment);
      }
      stopCallback.h(completionListener);
      task.w();
   }

   /**
    * Empty marker. ShareUtilsReceiver passes one to b_2.b().h after each logged share.
    */
   public static final class ShareEvent {
   }
}
