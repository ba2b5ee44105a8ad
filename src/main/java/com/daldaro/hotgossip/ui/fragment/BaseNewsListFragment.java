/*
 * Shows a list of pieces in a RecyclerView, where each row's piece id picks its row kind: ids of
 * zero or more become article cards, and a negative id's negation becomes the view type of a
 * special row. Subclasses supply the layout, the ad unit, the presenter, paging through loadMore
 * and reloading through onRefresh. The base class wires a scroll listener that asks for more rows
 * near the end, pull to refresh, and EventBus subscriptions that exist only between onStart and
 * onStop. The shared pieces list is what the adapter reads: hideLoading takes the loading row out
 * of it, and blockSource filters it again. The card style is read when the view is created and
 * checked again on every start.
 */
package com.daldaro.hotgossip.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.daldaro.hotgossip.ui.activity.SelectEntitiesActivity;
import com.dalrodex.slider.utils.CarouselLinearLayoutManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ads.AdsFlags;
import ads.AdsManager;
import analytics.AnalyticsTracker;
import app.clicklisteners.ActionClickListener;
import app.clicklisteners.ActionClickListener2;
import app.clicklisteners.ClickActionListener;
import app.clicklisteners.DispatchClickListener;
import app.clicklisteners.DispatchClickListener2;
import app.clicklisteners.MenuActionClickListener;
import app.clicklisteners.MiscClickListener;
import app.clicklisteners.MixedClickListener;
import app.entity.EntityManager;
import app.entity.PieceManager;
import app.entity.SummaryCache;
import app.events.CardStyleChangedEvent;
import app.settings.AppPreferences;
import binding.AdCardBinding;
import com.daldaro.hotgossip.ui.util.NpaLinearLayoutManager;
import presenter.BaseNewsPresenter;

/**
 * A list of pieces. Rows with a negative piece id are special rows, and the negated id is their
 * view type: -1 loading, -2 section title, -3 native ad, -4 daily summary, -5 summary
 * notifications, -6 for-you carousel, -7 search the internet, -8 share for a reward, -9 entity
 * header, -10 trending entity, -11 and -12 for-you placeholders, -13 rate, -14 feedback, -15 rate
 * for no ads, -16 entities row, -17 suggested search.
 */
public abstract class BaseNewsListFragment extends Fragment {
    /**
     * Any id of zero or more maps to this type in getItemViewType. onPieceClick still refuses id
     * 0, so only positive ids open.
     */
    public static final int VIEW_TYPE_PIECE = 0;
    /** The placeholder backgrounds of images still loading, taken in turn. */
    public static final int[] BACKGROUND_RES = {R.color.placeholder_blue, R.color.brand, R.color.placeholder_pink, R.color.placeholder_teal};

    /** Asks the feeds to load again, e.g. after a share earned ad-free days. */
    public static final class RefreshFeedEvent {
    }

    /**
     * These helpers are fetched in onCreate and stay null until then, so prepareItems,
     * onViewCreated and the holders must not run earlier.
     */
    public AnalyticsTracker analytics;
    public PieceManager pieceManager;
    public EntityManager entityManager;
    public SummaryCache summaryCache;
    public AppPreferences preferences;
    public SearchHistory searchHistory;
    public PromptState promptState;
    /**
     * Reads the static AdsFlags.current once, when the fragment is constructed; if that static is
     * later reassigned, this field keeps the old object.
     */
    public AdsFlags featureFlags = AdsFlags.current;

    /**
     * The adapter reads this list directly, special rows included. Anything that changes it or
     * assigns a new one must refresh the adapter afterwards, as hideLoading and blockSource do.
     */
    public List<Piece> pieces = new ArrayList<>();
    public BaseNewsAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public BaseNewsPresenter presenter;

    /**
     * The scroll listener calls loadMore only while this is false. hideLoading sets it back to
     * false.
     */
    public boolean loading = false;
    public Object pendingResponse;
    /**
     * Both of these flags must be true, and loading false, before scrolling near the end calls
     * loadMore.
     */
    public boolean hasMorePages = true;
    public boolean loadingEnabled = true;
    public Piece lastPiece;
    /**
     * The entity shown by the header row, type 9; while it is null, that row binds nothing.
     */
    public Entity headerEntity;
    /**
     * Goes up by one on each card bind and cycles through BACKGROUND_RES. For example, binds 0 to
     * 5 use the colours at indices 0, 1, 2, 3, 0 and 1.
     */
    public int backgroundIndex = 0;
    /** The card style the rows were made in. */
    public boolean largeCards;

    /**
     * Registered as a field initializer, because registerForActivityResult must be called before
     * the fragment is created. The result goes to onNotificationPermissionResult, which ignores it
     * here.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), this::onNotificationPermissionResult);

    /**
     * Any other layout a subclass returns must still hold views with the ids list and
     * swipe_refresh, since onViewCreated looks them up without checking for null.
     */
    public int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    /** The native ad unit of this list, or null for none. */
    public String getNativeAdUnit() {
        // When this returns null, AdHolder hides its ad view and sends no ad request.
        return null;
    }

    /**
     * Default hook answering false. Nothing in this class reads it.
     */
    public boolean showNativeAds() {
        return false;
    }

    /**
     * The default null leaves the entities row with no adapter, so that row stays empty.
     */
    public BaseNewsPresenter createPresenter() {
        return null;
    }

    /** A piece of this list was opened. */
    public void onPieceRead(Piece piece) {
    }

    public void onNotificationPermissionResult(boolean granted) {
    }

    /** The end of the list came into view. */
    public void loadMore() {
    }

    /** Pull to refresh. */
    public void onRefresh() {
        // Only stops the spinner here; subclasses reload and then call hideLoading or showError.
        swipeRefreshLayout.setRefreshing(false);
    }

    public void retry() {
        // Retrying a failed load means a full refresh unless a subclass overrides this.
        onRefresh();
    }

    /** Opens the piece; unless asked to open at once, the screen may show an interstitial first. */
    public void onPieceClick(Piece piece, int position, boolean openImmediately) {
        // Special rows and pieces with an id of 0 or below open nothing, and they are not counted
        // as read.
        if (piece == null || piece.id <= 0) {
            return;
        }
        onPieceRead(piece);
        // The interstitial event is posted before the reader starts, so the ads side can show its
        // screen over the list first.
        if (!openImmediately) {
            EventBus.getDefault().post(new AdsManager.InterstitialEvent());
        }
        // fromNotification is false, so leaving the reader just finishes it and returns here.
        startActivity(DetailActivity.createIntent(getContext(), piece.link, false, piece));
    }

    /**
     * Static so that callers holding only a fragment reference can refresh it. The spinner is
     * skipped when the view does not exist yet, but onRefresh still runs.
     */
    public static void refresh(BaseNewsListFragment fragment) {
        if (fragment.swipeRefreshLayout != null) {
            fragment.swipeRefreshLayout.setRefreshing(true);
        }
        fragment.onRefresh();
    }

    /** Runs after the list's current layout pass. */
    public final void runOnList(Runnable runnable) {
        // With no list yet, the runnable is dropped and never runs.
        if (recyclerView != null) {
            recyclerView.post(runnable);
        }
    }

    /** The last real piece of the list, or null. */
    public static Piece findLastPiece(List<Piece> list) {
        // Scans from the end and skips special rows. For example, [piece 12, piece 7, loading -1]
        // gives piece 7. An empty list, or one holding only special rows, gives null.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).id > 0) {
                return list.get(i);
            }
        }
        return null;
    }

    public Piece getLastPiece() {
        return findLastPiece(pieces);
    }

    /** Leaves out pieces from blocked sources. */
    public List<Piece> prepareItems(List<Piece> list) {
        // Special rows, which have negative ids, and pieces with no source are always kept. The
        // result is a new list, and the input is left unchanged.
        Set<String> blocked = pieceManager.getBlockedSources();
        List<Piece> result = new ArrayList<>();
        for (Piece piece : list) {
            if (piece.id < 0 || piece.source == null || !blocked.contains(piece.source)) {
                result.add(piece);
            }
        }
        return result;
    }

    /** No more rows are shown as loading. */
    public void hideLoading() {
        loading = false;
        // List.remove(Object) goes by Piece.equals and drops only the first match, so this removes
        // one loading row at most.
        pieces.remove(new Piece(-1L));
        // Both null checks allow this to be called before onViewCreated has made the views.
        if (adapter != null) {
            adapter.refresh();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /** The load failed: the list says so and offers to retry. */
    public void showError() {
        hideLoading();
        // Without a view, for example after it was destroyed, no snackbar is shown, but the
        // loading state above is already cleared.
        if (getView() == null) {
            return;
        }
        Snackbar snackbar = Snackbar.make(getView(), R.string.error_loading, Snackbar.LENGTH_INDEFINITE);
        // The snackbar is indefinite, so it stays until its retry action is used or it is
        // dismissed.
        snackbar.setAction(R.string.retry, retryAction(snackbar));
        snackbar.show();
    }

    /** What the error's retry button does: the list loads again. */
    public View.OnClickListener retryAction(Snackbar snackbar) {
        // By default the snackbar argument is unused, and the action only calls retry.
        return v -> retry();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once the fragment is attached, so getContext is available for every lookup
        // here.
        analytics = AnalyticsTracker.getInstance(getContext());
        pieceManager = PieceManager.getInstance(getContext());
        entityManager = EntityManager.getInstance(getContext());
        summaryCache = SummaryCache.getInstance(getContext());
        preferences = AppPreferences.getInstance(getContext());
        searchHistory = SearchHistory.getInstance(getContext());
        promptState = PromptState.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.list);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        // The scroll listener below casts the layout manager to LinearLayoutManager, so any
        // replacement here must stay one.
        recyclerView.setLayoutManager(new NpaLinearLayoutManager());
        adapter = new BaseNewsAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
                // Fires once the last visible row reaches the next-to-last position. For example,
                // with 20 rows, a last visible index of 18 gives 18 >= 18, so loadMore is called.
                // It runs on every scroll callback, so only the loading flag keeps it from
                // repeating.
                if (loadingEnabled && hasMorePages && !loading
                        && manager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    loadMore();
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        // This presenter is made once per view; EntitiesRowHolder replaces it each time it binds.
        presenter = createPresenter();
        // Recorded so that onStart can tell whether the style changed while the list was stopped.
        largeCards = preferences.isLargeCards();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only while the fragment is started. A sticky RefreshFeedEvent posted
        // in the meantime is still delivered here on register.
        EventBus.getDefault().register(this);
        // the style may have been picked while this list was stopped and missed the event
        if (recyclerView != null && largeCards != preferences.isLargeCards()) {
            onCardStyleChanged(new CardStyleChangedEvent());
        }
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop, so no event is delivered to a stopped fragment.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardStyleChanged(CardStyleChangedEvent event) {
        // Setting the same adapter again makes the RecyclerView discard its current row views and
        // create new ones, so onCreateViewHolder inflates the newly chosen card layout.
        largeCards = preferences.isLargeCards();
        recyclerView.setAdapter(adapter);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshFeed(RefreshFeedEvent event) {
        // Removing the sticky event makes it handled once; otherwise every later register would
        // deliver it again and refresh once more.
        EventBus.getDefault().removeStickyEvent(event);
        refresh(this);
    }

    /** The rows of the list, by the negated id of their piece. */
    public class BaseNewsAdapter extends RecyclerView.Adapter<BaseNewsAdapter.BaseNewsHolder> {
        public final BaseNewsListFragment fragment = BaseNewsListFragment.this;

        public void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Every row, special rows included, counts here, so the loadMore threshold counts them
            // too.
            return pieces.size();
        }

        @Override
        public int getItemViewType(int position) {
            long id = pieces.get(position).id;
            // For example, an ad row with id -3 gives type 3, while ids 0 and 42 both give
            // VIEW_TYPE_PIECE.
            return id < 0 ? (int) -id : VIEW_TYPE_PIECE;
        }

        @Override
        public final BaseNewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A RecyclerView adapter's parent is its RecyclerView, so the cast holds. Subclasses
            // override the RecyclerView version below, because this one is final.
            return onCreateViewHolder((RecyclerView) parent, viewType);
        }

        public BaseNewsHolder onCreateViewHolder(RecyclerView parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Types 2 and 11 share the title row, and type 1 is a plain row whose bind does
            // nothing. Type 0, and any negative id with no case here (for example -18, giving 18),
            // falls to the piece card.
            switch (viewType) {
                case 1:
                    return new BaseNewsHolder(inflater.inflate(R.layout.row_loading, parent, false));
                case 2:
                case 11:
                    return new BaseFooterHolder(inflater.inflate(R.layout.row_title, parent, false));
                case 3:
                    return new AdHolder(inflater.inflate(R.layout.summary_ad, parent, false));
                case 4:
                    return new DailySummaryHolder(inflater.inflate(R.layout.row_action, parent, false));
                case 5:
                    return new SummaryNotificationHolder(inflater.inflate(R.layout.row_action, parent, false));
                case 6:
                    return new CarouselHolder(inflater.inflate(R.layout.row_carousel, parent, false));
                case 7:
                    return new InternetSearchHolder(inflater.inflate(R.layout.row_action, parent, false));
                case 8:
                    return new ShareRewardHolder(inflater.inflate(R.layout.row_action, parent, false));
                case 9:
                    return new EntityHeaderHolder(inflater.inflate(R.layout.row_entity, parent, false));
                case 10:
                    return new TrendingHolder(inflater.inflate(R.layout.row_entity, parent, false));
                case 12:
                    return new ChooseInterestsHolder(inflater.inflate(R.layout.row_action, parent, false));
                case 13:
                    return new RateHolder(inflater.inflate(R.layout.row_prompt, parent, false));
                case 14:
                    return new FeedbackHolder(inflater.inflate(R.layout.row_prompt, parent, false));
                case 15:
                    return new RateNoAdsHolder(inflater.inflate(R.layout.row_prompt, parent, false));
                case 16:
                    return new EntitiesRowHolder(inflater.inflate(R.layout.row_carousel, parent, false));
                case 17:
                    return new SuggestedSearchHolder(inflater.inflate(R.layout.row_action, parent, false));
                default:
                    // The card size is read from preferences each time a holder is created, which
                    // is why a style change must rebuild the holders.
                    return new PieceHolder(inflater.inflate(preferences.isLargeCards() ? R.layout.piece_card_big : R.layout.piece_card_small, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(BaseNewsHolder holder, int position) {
            holder.bind(pieces.get(position));
        }

        /** A row of the list; bind shows its piece. */
        public class BaseNewsHolder extends RecyclerView.ViewHolder {
            public final BaseNewsAdapter adapter = BaseNewsAdapter.this;

            public BaseNewsHolder(View itemView) {
                super(itemView);
            }

            /**
             * The base bind leaves the layout as inflated; the loading row relies on that.
             */
            public void bind(Piece piece) {
            }
        }

        /** A row with a title. */
        public class BaseFooterHolder extends BaseNewsHolder {
            public final TextView footerTitle;

            public BaseFooterHolder(View itemView) {
                super(itemView);
                footerTitle = itemView.findViewById(R.id.promo_text);
            }

            @Override
            public void bind(Piece piece) {
                // The -11 placeholder row shows a fixed intro text; every other title row, type 2,
                // shows the piece's title.
                footerTitle.setText(piece.id == -11L ? getString(R.string.for_you_intro) : piece.title);
            }
        }

        /** A row with a text and a button, for the special rows that lead somewhere. */
        public class ActionHolder extends BaseNewsHolder {
            public final TextView text;
            public final Button button;

            /**
             * text and button are string resource ids, set once here. Subclasses may replace the
             * text later, as InternetSearchHolder does on each bind.
             */
            public ActionHolder(View itemView, int text, int button) {
                super(itemView);
                this.text = itemView.findViewById(R.id.promo_text);
                this.button = itemView.findViewById(R.id.more_button);
                this.text.setText(text);
                this.button.setText(button);
            }
        }

        public class PieceHolder extends BaseNewsHolder {
            public Piece piece;
            public final TextView date;
            public final TextView caption;
            public final TextView source;
            public final ImageView photo;
            public final ImageButton favorite;

            public PieceHolder(View itemView) {
                super(itemView);
                date = itemView.findViewById(R.id.date);
                caption = itemView.findViewById(R.id.caption);
                source = itemView.findViewById(R.id.source);
                photo = itemView.findViewById(R.id.photo);
                favorite = itemView.findViewById(R.id.brush);
                itemView.setOnClickListener(new DispatchClickListener(5, this));
                favorite.setOnClickListener(new MiscClickListener(3, this));
                itemView.findViewById(R.id.share).setOnClickListener(new ActionClickListener2(2, this));
                // The info button hides this source's pieces from now on, through blockSource.
                itemView.findViewById(R.id.info).setOnClickListener(v -> blockSource());
            }

            @Override
            public void bind(Piece piece) {
                // The holder keeps the bound piece, because blockSource and the favourite state
                // read it after binding.
                this.piece = piece;
                caption.setText(piece.title);
                source.setText(piece.source);
                // A missing date sets empty text, which clears what a recycled holder showed
                // before.
                date.setText(piece.updated == null ? "" : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(piece.updated));
                // The placeholder colour is set before the image load starts, so it shows until
                // Picasso delivers the image.
                photo.setBackgroundResource(BACKGROUND_RES[backgroundIndex++ % 4]);
                String image = piece.getImageURL(true);
                // With no image URL, no Picasso load starts, and only the placeholder colour is
                // set here.
                if (image != null) {
                    Picasso.get().load(image).into(photo, new PicassoBackgroundResetCallback(photo));
                }
                bindFavoriteState();
            }

            public void bindFavoriteState() {
                // Sets both the icon and its content description from one lookup, so screen
                // readers announce the same state that the icon shows.
                boolean isFavorite = pieceManager.isFavorite(piece);
                favorite.setImageResource(isFavorite ? R.drawable.ic_favorite_black_24dp : R.drawable.ic_favorite_border_black_24dp);
                favorite.setContentDescription(getString(isFavorite ? R.string.remove_from_favorites : R.string.add_to_favorites));
            }

            /** Hides the pieces of this piece's source from now on. */
            public void blockSource() {
                // A piece with no source has nothing to block, so it returns before any set or
                // preference is touched.
                if (piece.source == null) {
                    return;
                }
                // Edits a copy, leaving the set returned by getBlockedSources untouched. The copy
                // then replaces the cached set and is written under the same preference key.
                Set<String> blocked = new HashSet<>(pieceManager.getBlockedSources());
                blocked.add(piece.source);
                pieceManager.blockedSources = blocked;
                pieceManager.prefs.edit().putStringSet("piece_prefs_blocked_sources", blocked).apply();
                // prepareItems returns a new filtered list, and assigning it to pieces changes
                // what the adapter reads.
                pieces = prepareItems(pieces);
                // Inside the holder this resolves to BaseNewsAdapter.refresh, which redraws every
                // row.
                refresh();
                Snackbar.make(itemView, getString(R.string.source_blocked, piece.source), Snackbar.LENGTH_SHORT).show();
            }
        }

        /** The native ad slot: it asks for an ad of the list's unit and takes no space while none fills it. */
        public class AdHolder extends BaseNewsHolder {
            public final AdCardBinding binding;

            public AdHolder(View itemView) {
                super(itemView);
                binding = AdCardBinding.bind(itemView);
            }

            @Override
            public void bind(Piece piece) {
                String unit = getNativeAdUnit();
                // When ads are off or the list has no unit, the slot collapses, and no request is
                // made.
                if (!AdsManager.adsEnabled || unit == null) {
                    binding.adView.setVisibility(View.GONE);
                    return;
                }
                // Every bind starts a new ad request. A loaded ad goes to show, and a failed one
                // collapses the slot.
                new AdLoader.Builder(itemView.getContext(), unit).forNativeAd(this::show).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        binding.adView.setVisibility(View.GONE);
                    }
                }).build().loadAd(new AdRequest.Builder().build());
            }

            /**
             * Each asset view is registered before setNativeAd, because the ad view needs its
             * asset views before the ad is set on it.
             */
            public void show(NativeAd ad) {
                binding.headline.setText(ad.getHeadline());
                binding.bodyText.setText(ad.getBody());
                binding.callToAction.setText(ad.getCallToAction());
                // The ad may have no icon; the image is then cleared, so a recycled row shows no
                // stale icon.
                binding.appIcon.setImageDrawable(ad.getIcon() == null ? null : ad.getIcon().getDrawable());
                binding.mediaView.setMediaContent(ad.getMediaContent());
                binding.adView.setHeadlineView(binding.headline);
                binding.adView.setBodyView(binding.bodyText);
                binding.adView.setCallToActionView(binding.callToAction);
                binding.adView.setIconView(binding.appIcon);
                binding.adView.setMediaView(binding.mediaView);
                binding.adView.setNativeAd(ad);
                // The slot becomes visible only once an ad has filled it.
                binding.adView.setVisibility(View.VISIBLE);
            }
        }

        public class DailySummaryHolder extends ActionHolder {
            public DailySummaryHolder(View itemView) {
                // The three-argument constructor lets subclasses change the texts while keeping
                // this button's listener.
                this(itemView, R.string.daily_summary_row, R.string.daily_summary_open);
            }

            public DailySummaryHolder(View itemView, int text, int button) {
                super(itemView, text, button);
                this.button.setOnClickListener(new ActionClickListener(4, this));
            }
        }

        /** Offers the daily summary and its notifications; it can be dismissed. */
        public class SummaryNotificationHolder extends DailySummaryHolder {
            public SummaryNotificationHolder(View itemView) {
                super(itemView, R.string.summary_notification_row, R.string.daily_summary_open);
                // Besides the inherited button, the whole row gets its own click listener.
                itemView.setOnClickListener(new DispatchClickListener2(6, this));
            }
        }

        /** The newest "for you" pieces, side by side. */
        public class CarouselHolder extends BaseNewsHolder {
            public final RecyclerView carousel;

            public CarouselHolder(View itemView) {
                super(itemView);
                carousel = itemView.findViewById(R.id.list);
                carousel.setLayoutManager(new CarouselLinearLayoutManager(itemView.getContext()));
                itemView.findViewById(R.id.promo_text).setOnClickListener(new ActionClickListener2(3, this));
            }

            @Override
            public void bind(Piece piece) {
                // Copies the manager's list, so the carousel's adapter keeps the items it was
                // given.
                List<Piece> userNews = new ArrayList<>(pieceManager.getUserInterestPieces());
                // A new adapter is made on every bind, showing the for-you pieces as they are at
                // that moment.
                carousel.setAdapter(new CarouselAdapter(userNews));
            }

            /**
             * Jumps to the given position without animation.
             */
            public void showPage(int page) {
                carousel.scrollToPosition(page);
            }
        }

        public class InternetSearchHolder extends ActionHolder {
            public String query;

            public InternetSearchHolder(View itemView) {
                super(itemView, R.string.no_results, R.string.search_internet);
                button.setOnClickListener(new ClickActionListener(3, this));
            }

            @Override
            public void bind(Piece piece) {
                // The query comes from the row's title and replaces the constructor's text on each
                // bind.
                query = piece.title;
                text.setText(getString(R.string.no_results_for, query));
            }
        }

        public class ShareRewardHolder extends ActionHolder {
            public ShareRewardHolder(View itemView) {
                super(itemView, R.string.share_reward_row, R.string.share);
                button.setOnClickListener(new MenuActionClickListener(3, this));
            }
        }

        /** The entity the list is about: its name and picture. */
        public class EntityHeaderHolder extends BaseNewsHolder {
            public Entity entity;
            public final TextView name;
            public final ImageView image;

            public EntityHeaderHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.title_text);
                image = itemView.findViewById(R.id.thumbnail);
            }

            @Override
            public void bind(Piece piece) {
                // With no header entity, the row keeps whatever it showed before.
                if (headerEntity != null) {
                    bindEntity(headerEntity);
                }
            }

            public void bindEntity(Entity entity) {
                this.entity = entity;
                name.setText(entity.name);
                // Without an image URL the thumbnail is left unchanged, which can still show an
                // earlier entity's picture.
                if (entity.image_url != null) {
                    Picasso.get().load(entity.image_url).into(image);
                }
            }
        }

        public class TrendingHolder extends EntityHeaderHolder {
            public TrendingHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(new MixedClickListener(1, this));
            }

            @Override
            public void bind(Piece piece) {
                // The trending row shows its piece's first entity; with none, nothing is bound.
                Entity entity = piece.getFirstEntity();
                if (entity != null) {
                    bindEntity(entity);
                }
            }
        }

        public class ChooseInterestsHolder extends ActionHolder {
            public ChooseInterestsHolder(View itemView) {
                super(itemView, R.string.for_you_empty, R.string.choose_interests);
                // Opens the interests chooser directly, with no extras.
                button.setOnClickListener(v -> startActivity(new Intent(getContext(), SelectEntitiesActivity.class)));
            }
        }

        /** Asks for a rating: rate, give feedback, or not now. */
        public class RateHolder extends BaseNewsHolder {
            public final TextView text;
            public final Button positive;
            public final Button neutral;
            public final Button negative;

            public RateHolder(View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.promo_text);
                // The three buttons come from the prompt layout; the subclasses below reuse them
                // and change their texts, visibility and listeners.
                positive = itemView.findViewById(R.id.first_action_button);
                neutral = itemView.findViewById(R.id.second_action_button);
                negative = itemView.findViewById(R.id.more_button);
                text.setText(R.string.rate_cell_text);
                positive.setText(R.string.rate_now);
                neutral.setText(R.string.feedback);
                negative.setText(R.string.rate_later);
                positive.setOnClickListener(new MiscClickListener(4, this));
                neutral.setOnClickListener(new DispatchClickListener(6, this));
                negative.setOnClickListener(new ActionClickListener(3, this));
            }
        }

        /** Rating earns a week without ads. */
        public class RateNoAdsHolder extends RateHolder {
            public RateNoAdsHolder(View itemView) {
                super(itemView);
                text.setText(R.string.rate_no_ads_text);
                // The feedback button is hidden; the other two keep their texts and get their own
                // listeners.
                neutral.setVisibility(View.GONE);
                positive.setOnClickListener(new DispatchClickListener2(5, this));
                negative.setOnClickListener(new MixedClickListener(2, this));
            }
        }

        /** Asks what could be better: write to us, or not now. */
        public class FeedbackHolder extends RateHolder {
            public FeedbackHolder(View itemView) {
                super(itemView);
                text.setText(R.string.feedback_cell_text);
                // The positive button now reads as feedback, and the negative one keeps the
                // "later" text from RateHolder.
                positive.setText(R.string.feedback);
                neutral.setVisibility(View.GONE);
                positive.setOnClickListener(new ActionClickListener(2, this));
                negative.setOnClickListener(new DispatchClickListener2(4, this));
            }
        }

        /** The list's entities, side by side, from the fragment's presenter. */
        public class EntitiesRowHolder extends BaseNewsHolder {
            public final RecyclerView row;

            public EntitiesRowHolder(View itemView) {
                super(itemView);
                row = itemView.findViewById(R.id.list);
                row.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                // The shared carousel layout's title is hidden in this row.
                itemView.findViewById(R.id.promo_text).setVisibility(View.GONE);
            }

            /** The presenter is made anew, so it shows the list's entities of now. */
            @Override
            public void bind(Piece piece) {
                // Overwrites the fragment's presenter field each time this row binds.
                presenter = createPresenter();
                row.setAdapter(presenter);
            }
        }

        public class SuggestedSearchHolder extends ActionHolder {
            public SuggestedSearchHolder(View itemView) {
                super(itemView, R.string.search_again_text, R.string.search_again);
                button.setOnClickListener(new ClickActionListener(4, this));
            }
        }

        /** The carousel's cells: a picture and a title; a tap opens the piece. */
        public final class CarouselAdapter extends RecyclerView.Adapter<BaseNewsHolder> {
            /**
             * The list is held as given; CarouselHolder passes a copy.
             */
            private final List<Piece> items;

            CarouselAdapter(List<Piece> items) {
                this.items = items;
            }

            @Override
            public int getItemCount() {
                return items.size();
            }

            @Override
            public BaseNewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // A plain holder; its title and picture are filled in by onBindViewHolder.
                return new BaseNewsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_entity, parent, false));
            }

            @Override
            public void onBindViewHolder(BaseNewsHolder holder, int position) {
                Piece piece = items.get(position);
                ((TextView) holder.itemView.findViewById(R.id.title_text)).setText(piece.title);
                ImageView image = holder.itemView.findViewById(R.id.thumbnail);
                if (piece.getImageURL(false) != null) {
                    // The URL is read twice, once for the check and once for the load.
                    Picasso.get().load(piece.getImageURL(false)).into(image);
                }
                // openImmediately is false, so tapping a carousel cell posts the interstitial
                // event before the reader opens. The bound position is passed along, but the base
                // onPieceClick does not use it.
                holder.itemView.setOnClickListener(v -> onPieceClick(piece, position, false));
            }
        }
    }
}
