/*
 * Shares piece links through the system chooser and builds Firebase short dynamic links for them.
 * share sends the link as plain text, and where the chooser supports a callback, the user's pick
 * is broadcast to ShareUtilsReceiver with shareId carried as the intent category. shareDynamicLink
 * strips the URL query and appends the piece id. It then builds the long link from AppConfig
 * values, shows a dialog, and passes the dialog, share text and link to ShortLinkCallback, which
 * runs when shortening completes. One lazily created instance holds the application context.
 */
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

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.database.model.Piece;

public final class ShareManager {

   public final PieceManager pieceRepository;
   public final Context appContext;

   public ShareManager(Context appContext) {
      // Keeping the application context stops the shared instance from holding on to an activity.
      this.appContext = appContext.getApplicationContext();
      pieceRepository = PieceManager.getInstance(this.appContext);
   }

   public static ShareManager instance;
   /**
    * The context argument only matters on the first call; the check is not synchronized.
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
      // The receiver reads the first category back as the shareId, and distinct categories make
      // distinct PendingIntents.
      myIntent.addCategory(shareId);
      // The PendingIntent must be mutable so the system can add the chosen component;
      // FLAG_UPDATE_CURRENT reuses one that has the same category.
      final PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
      final Intent intent;
      // The chooser callback needs API 22 or later; older devices get a plain chooser that sends
      // no broadcast.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
         intent = ChooserCompat.createChooser(i, pendingIntent.getIntentSender());
      } else {
         intent = Intent.createChooser(i, null);
      }
      intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      activity.startActivityForResult(intent, 6055);
   }

   public final void shareDynamicLink(final Piece piece, final String pUrl, final String title, final Activity activity, final String shareId) {

      // Nothing is shown or built when there is no URL or the activity is finishing.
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

      // sharePrefix is a format string taking the title, so "Read: %s" with title "T" gives "Read:
      // T".
      if (sharePrefix.length() > 0) {
         prefix = String.format(sharePrefix, title);
      }

      // The share text is empty unless shareUsePrefix is set.
      String shareText = useLinkPrefix ? prefix + " " : "";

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
         // When no piece was passed, it is looked up by the stripped URL.
         linkedPiece = pieceRepository.getPieceByUrl(url);
      }
      if (linkedPiece != null) {
         url = url + "?id=" + linkedPiece.id;
      }

      Piece finalLinkedPiece = linkedPiece;
      DynamicLink.Builder builder = FirebaseDynamicLinks.getInstance().createDynamicLink()
              .setLink(Uri.parse(url))
              .setDomainUriPrefix(shortenBase)
              .setAndroidParameters(new DynamicLink.AndroidParameters.Builder(appContext.getPackageName()).build())
              .setNavigationInfoParameters(new DynamicLink.NavigationInfoParameters.Builder().setForcedRedirectEnabled(true).build())
              .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
                      .setTitle(appContext.getString(R.string.social_share_title))
                      .setDescription(title)
                      .setImageUrl(linkedPiece != null && linkedPiece.getImageURL(true) != null ? Uri.parse(linkedPiece.getImageURL(true)) : null)
                      .build())
              .setGoogleAnalyticsParameters(new DynamicLink.GoogleAnalyticsParameters.Builder("piece", "social", "share").build());

      // iOS parameters are added only when AppConfig marks an iOS app as available.
      if (hasIosApp) {
         builder.setIosParameters(new DynamicLink.IosParameters.Builder(iosBundleId).setAppStoreId(iosStoreId).build());
      }

      // The listener is tied to the activity, so it is dropped when the activity stops.
      ShortLinkCallback shortCallback = new ShortLinkCallback(this, activity, dialog, shareText, shareId, finalLinkedPiece, url);
      builder.buildShortDynamicLink().addOnCompleteListener(activity, shortCallback);
   }

   /**
    * Empty marker. ShareUtilsReceiver posts one as a sticky event after each logged share.
    */
   public static final class ShareEvent {
   }
}
