/*
 * Handles the chooser's broadcast: it logs the share using the shareId and the picked app's
 * package, then posts a sticky ShareEvent.
 */
package com.daldaro.hotgossip.social;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import analytics.AnalyticsTracker;

import org.greenrobot.eventbus.EventBus;

public class ShareUtilsReceiver extends BroadcastReceiver {

   @Override
   public final void onReceive(Context context, Intent intent) {

      // The shareId is carried as the first intent category, set in ShareManager.share.
      String shareId = intent.getCategories().iterator().next();

      // The system adds the chosen component after the user picks a target.
      ComponentName extra = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);

      AnalyticsTracker tracker = AnalyticsTracker.getInstance(context.getApplicationContext());
      tracker.logShare(shareId, extra.getPackageName());

      ShareManager.ShareEvent shareEvent = new ShareManager.ShareEvent();
      EventBus.getDefault().postSticky(shareEvent);
   }
}
