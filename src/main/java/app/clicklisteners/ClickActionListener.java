package app.clicklisteners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.daldaro.hotgossip.GossipApplication;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.daldaro.hotgossip.ui.activity.PremiumActivity;
import com.daldaro.hotgossip.ui.fragment.FoxNewsListFragment;
import com.daldaro.hotgossip.ui.view.DetailBottomSheet;

import analytics.AnalyticsTracker;
import app.entity.PieceManager;
import app.settings.AppConfig;
import events.RefreshSearchEvent;
import gallery.GalleryFragment;

import java.net.URLEncoder;

/**
 * One listener class handles several click sources. target must be the type that the given case
 * casts to, or the cast throws ClassCastException.
 */
public final class ClickActionListener implements View.OnClickListener
{
	public final int type;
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
				// The product is fixed, so the event is always "iap_select_monthly". The SKU is
				// the package name followed by monthlySubSuffix.
				String productId = "monthly";

				String eventName = "iap_select_".concat(productId);
				Bundle bundle = analytics.createBundle(true);
				FirebaseAnalytics firebase = analytics.firebase;
				firebase.a(bundle, eventName);
				premiumActivity.startPurchase(GossipApplication.instance.getPackageName() + AppConfig.monthlySubSuffix);
				break;
			}

			case 1:
			{
				// gallery read more
				final GalleryFragment galleryFragment = (GalleryFragment) target;
				Piece entity = galleryFragment.piece;
				// With no piece, nothing is logged and nothing is opened.
				if(entity != null)
				{
					AnalyticsTracker analyticsTracker = galleryFragment.analytics;
					Bundle firebaseBundle = analyticsTracker.createBundle(true);
					firebaseBundle.putLong("news_id", entity.id);
					firebaseBundle.putString("url", entity.link);
					AnalyticsTracker.addCommonParams(firebaseBundle);
					FirebaseAnalytics eventLogger = analyticsTracker.firebase;
					eventLogger.a(firebaseBundle, "gallery_read_more");
					analyticsTracker.logPieceAction(entity, "gallery");
					String linkUrl = galleryFragment.piece.link;
					Context context = galleryFragment.getContext();
					Intent intent = DetailActivity.createIntent(context, linkUrl, false, null);
					galleryFragment.startActivity(intent);
				}
				break;
			}

			case 2:
				FoxNewsListFragment.refresh((FoxNewsListFragment) target);
				break;

			case 3:
			{
				// search_internet_search
				final FoxNewsListFragment.BaseNewsAdapter.InternetSearchHolder searchHolder
						= (FoxNewsListFragment.BaseNewsAdapter.InternetSearchHolder) target;
				FoxNewsListFragment.BaseNewsAdapter adapter = searchHolder.adapter;
				FoxNewsListFragment fragment = adapter.fragment;
				AnalyticsTracker analytics1
						= fragment.analytics;
				String query = searchHolder.query;
				Bundle bundle2 = androidx.fragment.app.o_2.a(analytics1, true, "query", query);
				analytics1.firebase.a(bundle2, "search_internet_search");
				try
				{
					// The query is encoded before being inserted into the URL template. For
					// example, "red carpet" becomes "red+carpet". The analytics event above gets
					// the raw text.
					searchHolder.query = URLEncoder.encode(query, "utf-8");
					String url = String.format(AppConfig.internetSearchUrl, searchHolder.query);
					Context context = fragment.getContext();
					Intent intent = DetailActivity.createIntent(context, url, false, null);
					fragment.startActivity(intent);
				}
				catch(Exception e)
				{
					// Any exception from encoding, formatting or starting the activity ends here,
					// and no page is opened.
					t9.f_2.a().b(e);
				}
				break;
			}

			case 4:
			{
				// suggested search tap
				final FoxNewsListFragment.BaseNewsAdapter.SuggestedSearchHolder suggestedHolder
						= (FoxNewsListFragment.BaseNewsAdapter.SuggestedSearchHolder) target;
				AnalyticsTracker analyticsTracker = suggestedHolder.adapter.fragment.analytics;
				Bundle bundle3 = analyticsTracker.createBundle(true);
				analyticsTracker.firebase.a(bundle3, "latest_search_tab_suggested_tap");
				li.b_2.b().e(new RefreshSearchEvent());
				break;
			}

			// Every type other than 0 to 4 is treated as a favourite action from
			// DetailBottomSheet.
			default:
			{
				final DetailBottomSheet detailBottomSheet = (DetailBottomSheet) target;
				Piece userFavorite = detailBottomSheet.piece;
				if(userFavorite != null)
				{
					PieceManager favoritesManager = detailBottomSheet.favoritesManager;
					// The second argument is true when the piece is not currently a favourite.
					favoritesManager.removeFavorite(userFavorite, !favoritesManager.isFavorite(userFavorite));
					AnalyticsTracker tracker = detailBottomSheet.analytics;
					Piece piece = detailBottomSheet.piece;
					Bundle favoriteBundle = tracker.createBundle(true);
					favoriteBundle.putLong("news_id", piece.id);
					favoriteBundle.putString("url", piece.link);
					AnalyticsTracker.addCommonParams(favoriteBundle);
					tracker.firebase.a(favoriteBundle, "bottom_sheet_favorite");
				}
				break;
			}
		}
	}
}
