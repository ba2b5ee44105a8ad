/*
 * Pages through news pieces, one fragment per page, starting from the piece named in the intent
 * and growing the list as the user nears its end. onCreate seeds the pieces list with the
 * requested piece and up to three more from PieceManager, and the pager's adapter reads that list.
 * The page listener enqueues a FetchNewsJob after the last piece when the user gets close, and
 * onNewsResponse appends the result. fetchInProgress is cleared by either a response or a
 * FetchErrorEvent. Forward page changes count toward showing a gallery interstitial, and each
 * forward or backward change is logged.
 */
package com.daldaro.hotgossip.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ads.AdsManager;

import app.clicklisteners.BaseAdActivity;
import app.entity.PieceManager;
import app.settings.AppConfig;

import com.daldaro.hotgossip.GossipApplication;
import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.api.job.FetchNewsJob;
import com.daldaro.hotgossip.api.response.NewsResponse;
import com.daldaro.hotgossip.database.model.Piece;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.FetchErrorEvent;
import gallery.GalleryFragment;

import java.util.LinkedList;

import org.greenrobot.eventbus.ThreadMode;

import analytics.AnalyticsTracker;

public class GalleryDetailActivity extends BaseAdActivity {
    /**
     * Shared by onCreate, the page listener, the news handler and the adapter. Code here only ever
     * appends to it, so existing positions keep their pieces.
     */
    public final LinkedList pieces = new LinkedList();

    public PieceManager pieceRepository;
    public ViewPager pager;
    public GalleryPagerAdapter adapter;
    /**
     * Set when a fetch is enqueued and cleared when a response or an error arrives, so scroll
     * callbacks don't enqueue repeated requests.
     */
    public boolean fetchInProgress = false;

    @Override
    public final void onBackPressed() {
        // Back moves one page toward the start; only on the first page does it leave the activity.
        if (pager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            ViewPager viewPager = pager;
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_detail);
        pager = findViewById(R.id.gallery_pager);
        pieceRepository = PieceManager.getInstance(this);

        // A missing extra gives -1, and any id of zero or less skips loading and leaves the list
        // empty.
        long newsId = getIntent().getLongExtra("gallery_detail.extra.news_id", -1L);
        if (newsId > 0) {
            Piece targetPiece = pieceRepository.getPieceById(newsId);
            // An id that PieceManager can't resolve closes the activity before the pager is set
            // up.
            if (targetPiece == null) {
                finish();
                return;
            }
            pieces.add(targetPiece);

            // Preload up to three more pieces
            Piece currentPiece = targetPiece;
            // Each step asks for the piece that follows the previous one, so the list holds at
            // most four pieces. A null answer ends the chain early; for example, one found
            // neighbour gives two pieces.
            for (int i = 0; i < 3; i++) {
                if (currentPiece == null) {
                    break;
                }
                currentPiece = pieceRepository.findPieceByUpdated(currentPiece);
                if (currentPiece != null) {
                    pieces.add(currentPiece);
                }
            }
        }

        adapter = new GalleryPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            public int previousPosition = 0;

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fetch more pieces when close to the end
                if (position >= (pieces.size() - 2) && !fetchInProgress) {
                    // onPageScrolled fires many times per swipe, so the flag blocks duplicates.
                    // For example, with four pieces, scrolling at position 2 (size minus 2)
                    // enqueues a fetch after the fourth piece, and no other fetch starts until
                    // this one answers.
                    fetchInProgress = true;
                    FetchNewsJob.enqueueNews(GalleryDetailActivity.this,
                            (Piece) pieces.get(pieces.size() - 1),
                            0);
                }
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }

            @Override
            public final void onPageSelected(int newPosition) {
                // previousPosition is the last selected page and starts at 0. Comparing it with
                // the new page gives the swipe direction, and a jump of several pages still adds
                // only one to the counter.
                int oldPosition = previousPosition;
                BaseAdActivity activity = GalleryDetailActivity.this;
                if (newPosition > oldPosition) {
                    AdsManager adsManager = activity.adsManager;
                    SharedPreferences prefs = adsManager.prefs;
                    // The counter is persisted and only grows here, so it carries over between
                    // visits. With galleryLimit 5, the fifth forward swipe and every one after it
                    // is put to isInterstitialReady.
                    int count = prefs.getInt("pref_ads_interstitial_gallery_count", 0);
                    prefs.edit().putInt("pref_ads_interstitial_gallery_count", count + 1).apply();
                    boolean show;
                    if ((long) prefs.getInt("pref_ads_interstitial_gallery_count", 0) >= AppConfig.galleryLimit) {
                        show = adsManager.isInterstitialReady();
                    } else {
                        show = false;
                    }
                    AnalyticsTracker tracker = adsManager.analytics;
                    Bundle bundle = tracker.createBundle(false);
                    bundle.putString("source", "gallery");
                    bundle.putBoolean("show", show);
                    AnalyticsTracker.addCommonParams(bundle);
                    // The evaluation is logged on every forward change, whether or not an ad ends
                    // up shown.
                    tracker.logger.logEvent(bundle, "interstitial_evaluated");
                    // Depending on the config flag, the ad is either requested through an EventBus
                    // InterstitialEvent or shown directly with the application's pending payload.
                    if (show) {
                        if (!AppConfig.useHighValueInterstitialVariation) {
                            EventBus.getDefault().post(new AdsManager.InterstitialEvent());
                        } else {
                            adsManager.showInterstitial(GossipApplication.instance.pendingPayload);
                        }
                    }

                    AnalyticsTracker analytics = activity.analytics;
                    Bundle slideBundle = analytics.createBundle(true);
                    analytics.logger.logEvent(slideBundle, "gallery_slide_next");
                } else if (newPosition < oldPosition) {
                    AnalyticsTracker analytics = activity.analytics;
                    Bundle slideBundle = analytics.createBundle(true);
                    analytics.logger.logEvent(slideBundle, "gallery_slide_prev");
                }

                previousPosition = newPosition;
            }
        };
        pager.addOnPageChangeListener(pageListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFetchError(FetchErrorEvent fetchErrorEvent) {
        // A failed fetch only clears the flag, so the next scroll near the end tries again.
        fetchInProgress = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsResponse(NewsResponse newsResponse) {
        fetchInProgress = false;
        // Only a response that continues from the current last piece is appended. Any other
        // response is dropped, although the flag has already been cleared.
        if (newsResponse.lastId != ((Piece) pieces.get(pieces.size() - 1)).id) {
            return;
        }

        pieces.addAll(newsResponse.news);
        // Notify the pager that its data changed, so it recounts after the append.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final String getInterstitialUnitId() {
        return AppConfig.interstitialGalleryAdUnit;
    }

    /**
     * FragmentStatePagerAdapter keeps fragments only for nearby pages and saves the state of the
     * others. Each page is a GalleryFragment built from the id of the piece at that position.
     */
    public final class GalleryPagerAdapter extends FragmentStatePagerAdapter {
        public GalleryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            return pieces.size();
        }

        @Override
        public final Fragment getItem(int position) {
            return GalleryFragment.newInstance(((Piece) pieces.get(position)).id);
        }
    }
}
