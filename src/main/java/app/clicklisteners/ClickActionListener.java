/*
 * Serves taps for several screens through one listener: the type picks the action and the target
 * is cast to the matching owner. Type 0 logs a monthly selection on a PremiumActivity and starts
 * its purchase, 1 opens a GalleryFragment's piece link, 2 refreshes a BaseNewsListFragment, 3
 * opens a web search for a row's query, 4 logs a suggested-search tap and posts
 * RefreshSearchEvent, and any other value toggles a favourite in a DetailBottomSheet. A target
 * that does not match its type throws ClassCastException on click.
 */
package app.clicklisteners;

import org.greenrobot.eventbus.EventBus;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daldaro.hotgossip.GossipApplication;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.daldaro.hotgossip.ui.activity.PremiumActivity;
import com.daldaro.hotgossip.ui.fragment.BaseNewsListFragment;
import com.daldaro.hotgossip.ui.view.DetailBottomSheet;

import analytics.AnalyticsTracker;
import app.entity.PieceManager;
import app.settings.AppConfig;
import events.RefreshSearchEvent;
import gallery.GalleryFragment;

import java.net.URLEncoder;

public final class ClickActionListener implements View.OnClickListener
{
	/**
	 * Values 0 to 4 have their own branch, and every other value falls through to the favourite
	 * toggle.
	 */
	public final int type;
	/**
	 * Stored as given and cast only inside onClick, so a mismatch shows up only when the view is
	 * tapped.
	 */
	public final Object target;

	public ClickActionListener(int type, Object target)
	{
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onClick(View view)
	{
		switch(type)
		{
			case 0:
			{
				// iap_select
				final PremiumActivity premiumActivity = (PremiumActivity) target;
				AnalyticsTracker analytics = premiumActivity.analytics;
				// The product id is fixed, so the event is always iap_select_monthly, and the
				// purchased id is the package name followed by monthlySubSuffix.
				String productId = "monthly";

				String eventName = "iap_select_".concat(productId);
				Bundle bundle = analytics.createBundle(true);
				analytics.logger.logEvent(bundle, eventName);
				premiumActivity.startPurchase(GossipApplication.instance.getPackageName() + AppConfig.monthlySubSuffix);
				break;
			}

			case 1:
			{
				// gallery read more
				final GalleryFragment galleryFragment = (GalleryFragment) target;
				Piece piece = galleryFragment.piece;
				// A fragment with no piece yet ignores the tap.
				if(piece != null)
				{
					AnalyticsTracker analyticsTracker = galleryFragment.analytics;
					Bundle firebaseBundle = analyticsTracker.createBundle(true);
					firebaseBundle.putLong("news_id", piece.id);
					firebaseBundle.putString("url", piece.link);
					AnalyticsTracker.addCommonParams(firebaseBundle);
					analyticsTracker.logger.logEvent(firebaseBundle, "gallery_read_more");
					// Besides the gallery_read_more event, the open is logged with gallery as its
					// source.
					analyticsTracker.logPieceOpen(piece, "gallery");
					String linkUrl = galleryFragment.piece.link;
					Context context = galleryFragment.getContext();
					Intent intent = DetailActivity.createIntent(context, linkUrl, false, null);
					galleryFragment.startActivity(intent);
				}
				break;
			}

			case 2:
				BaseNewsListFragment.refresh((BaseNewsListFragment) target);
				break;

			case 3:
			{
				// search_internet_search
				final BaseNewsListFragment.BaseNewsAdapter.InternetSearchHolder searchHolder
						= (BaseNewsListFragment.BaseNewsAdapter.InternetSearchHolder) target;
				BaseNewsListFragment.BaseNewsAdapter adapter = searchHolder.adapter;
				BaseNewsListFragment fragment = adapter.fragment;
				AnalyticsTracker analytics1
						= fragment.analytics;
				String query = searchHolder.query;
				Bundle bundle2 = analytics1.createBundle(true);
				bundle2.putString("query", query);
				analytics1.logger.logEvent(bundle2, "search_internet_search");
				try
				{
					// The query is encoded before being inserted into the URL template. For
					// example, "red carpet" becomes "red+carpet". The analytics event above and
					// the row keep the raw text.
					String url = String.format(AppConfig.internetSearchUrl, URLEncoder.encode(query, "utf-8"));
					Context context = fragment.getContext();
					Intent intent = DetailActivity.createIntent(context, url, false, null);
					fragment.startActivity(intent);
				}
				catch(Exception e)
				{
					// An encoding or formatting failure is reported to Crashlytics, and the tap
					// then opens nothing.
					FirebaseCrashlytics.getInstance().recordException(e);
				}
				break;
			}

			case 4:
			{
				// suggested search tap
				final BaseNewsListFragment.BaseNewsAdapter.SuggestedSearchHolder suggestedHolder
						= (BaseNewsListFragment.BaseNewsAdapter.SuggestedSearchHolder) target;
				AnalyticsTracker analyticsTracker = suggestedHolder.adapter.fragment.analytics;
				Bundle bundle3 = analyticsTracker.createBundle(true);
				analyticsTracker.logger.logEvent(bundle3, "latest_search_tab_suggested_tap");
				// Only the event is posted here; whatever handles RefreshSearchEvent does the
				// actual refresh.
				EventBus.getDefault().post(new RefreshSearchEvent());
				break;
			}

			default:
			{
				final DetailBottomSheet detailBottomSheet = (DetailBottomSheet) target;
				Piece userFavorite = detailBottomSheet.piece;
				// A sheet with no piece ignores the tap.
				if(userFavorite != null)
				{
					PieceManager favoritesManager = detailBottomSheet.favoritesManager;
					// Flips the current state, so a favourite becomes a non-favourite and the
					// reverse; the same event is logged in both directions.
					favoritesManager.setFavorite(userFavorite, !favoritesManager.isFavorite(userFavorite));
					AnalyticsTracker tracker = detailBottomSheet.analytics;
					Piece piece = detailBottomSheet.piece;
					Bundle favoriteBundle = tracker.createBundle(true);
					favoriteBundle.putLong("news_id", piece.id);
					favoriteBundle.putString("url", piece.link);
					AnalyticsTracker.addCommonParams(favoriteBundle);
					tracker.logger.logEvent(favoriteBundle, "bottom_sheet_favorite");
				}
				break;
			}
		}
	}
}
