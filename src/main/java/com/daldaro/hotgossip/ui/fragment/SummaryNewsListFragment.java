/*
 * Builds the daily-summary screen: news pieces with a dated header row, an optional native ad row
 * and an optional row of top entities. onResume either shows the cached last summary and queues a
 * fresh fetch, or, when a date argument is present, loads the pieces named in the arguments. Bus
 * events for summary responses, entity info and fetch errors feed back into displaySummary or the
 * error view. displaySummary turns pieces into rows, using placeholder pieces with negative ids
 * whose negated id picks NewsAdapter's view type. The bell button toggles a periodic WorkManager
 * job that builds the daily notification, asking for the notification permission first.
 */
package com.daldaro.hotgossip.ui.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;

import com.google.android.material.snackbar.Snackbar;
import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.api.job.BuildDailySummaryNotificationJob;
import com.daldaro.hotgossip.api.job.FetchDailySummaryJob;
import com.daldaro.hotgossip.api.job.FetchEntityInfoJob;
import com.daldaro.hotgossip.api.response.DailySummaryResponse;
import com.daldaro.hotgossip.api.response.EntitiesInfoResponse;
import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.notification.NotificationCenter;
import com.daldaro.hotgossip.ui.view.RippleBackground;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import androidx.work.WorkManager;

import ads.AdsManager;
import analytics.AnalyticsTracker;
import callback.ReadyCallback;
import app.clicklisteners.ActionClickListener;
import app.clicklisteners.ActionClickListener2;
import app.clicklisteners.DispatchClickListener;
import app.clicklisteners.DispatchClickListener2;
import app.clicklisteners.MixedClickListener;
import app.settings.AppConfig;
import app.entity.PieceFilter;
import app.entity.SummaryCache;
import event.FetchErrorEvent;
import impl.PresenterImpl;
import listeners.ClickDispatcher;
import presenter.BaseNewsPresenter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SummaryNewsListFragment extends BaseNewsListFragment {

    /**
     * Row type of real pieces, whose ids are not negative; NewsAdapter's other types equal the
     * negated id of a placeholder piece, e.g. -3 gives VIEW_TYPE_AD.
     */
    public static final int VIEW_TYPE_NEWS = 0;

    /**
     * Requested date, if it was passed as an argument.
     */
    public String requestedDate = null;
    /**
     * The date that's displayed, differs from requestedDate when today's summary is displayed.
     */
    public String summaryDate = null;
    /**
     * Distinct valid first entities of the shown pieces, at most six, set by displaySummary and
     * handed to the presenter in createPresenter.
     */
    public List<Entity> topEntities;
    /**
     * Last notification toggle icon, updated when the daily notification setting changes.
     */
    public ImageView notificationIcon;

    @Override
    public final void onPieceRead(Piece piece) {
        analytics.logPieceOpen(piece, "summary");
    }

    @Override
    public final void onNotificationPermissionResult(final boolean granted) {
        // Only a grant re-runs the toggle, with no item view; a denial changes nothing.
        if (granted) {
            onNotificationToggleClicked(null);
        }
    }

    /**
     * Flips the daily notification setting, schedules or cancels the periodic notification job to
     * match, logs the new state, shows a snackbar and updates the bell icon. itemView is the
     * tapped bell button; null comes from the permission callback.
     */
    public final void onNotificationToggleClicked(View itemView) {
        // Without the notification permission nothing is toggled yet: the request is recorded, and
        // the permission flow decides whether onNotificationPermissionResult re-enters this
        // method.
        if (ContextCompat.checkSelfPermission(NotificationCenter.getInstance(getContext()).context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            NotificationCenter.getInstance(getContext()).preferences.edit().putBoolean("pref_notification_requested", true).apply();

            // This second check uses the fragment's own context; if it reports the permission
            // granted, the toggle continues at once instead of launching the request.
            if (ContextCompat.checkSelfPermission(getContext(), "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                onNotificationPermissionResult(true);
            } else {
                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            }
            return;
        }

        SummaryCache cache = summaryCache;
        // enabled is the new state, the opposite of the stored one: stored false (or never set)
        // gives true and schedules the job.
        boolean enabled = !cache.prefs.getBoolean("pref_daily_notifications_enabled", false);
        if (enabled) {
            Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
            // Runs every six hours with a one-hour flex window, so WorkManager may start it
            // anywhere in the last hour of each period, and only while a network is connected.
            WorkRequest.Builder builder = new PeriodicWorkRequest.Builder(BuildDailySummaryNotificationJob.class, 6L, TimeUnit.HOURS, 1L,
                    TimeUnit.HOURS);
            builder.setConstraints(constraints);
            // The disable branch cancels by this tag, so both branches must use the same string.
            builder.addTag("work_name_build_daily_notification");
            PeriodicWorkRequest workReq = (PeriodicWorkRequest) builder.build();
            WorkManager.getInstance(getContext()).enqueue(workReq);
        } else {
            // Disabling cancels every request carrying the tag.
            WorkManager.getInstance(getContext()).cancelAllWorkByTag("work_name_build_daily_notification");
        }
        // Stored after the work is scheduled or cancelled; the analytics, snackbar and icon below
        // all read this stored value back rather than the local flag.
        cache.prefs.edit().putBoolean("pref_daily_notifications_enabled", enabled).apply();

        AnalyticsTracker tracker = this.analytics;
        boolean nowEnabled = summaryCache.prefs.getBoolean("pref_daily_notifications_enabled", false);
        AnalyticsTracker.EventLogger firebaseAnalytics = tracker.logger;
        if (nowEnabled) {
            firebaseAnalytics.logEvent(tracker.createBundle(true), "daily_summary_notifications_enabled");
        } else {
            firebaseAnalytics.logEvent(tracker.createBundle(true), "daily_summary_notifications_disabled");
        }

        final View container = getView();
        int message = summaryCache.prefs.getBoolean("pref_daily_notifications_enabled", false) ?
                R.string.daily_notification_enabled_toast :
                R.string.daily_notification_disabled_toast;
        // The snackbar anchors on the fragment's root view, so getView() must be non-null here.
        Snackbar.make(container, container.getResources().getText(message), Snackbar.LENGTH_SHORT).show();

        // A tap remembers its bell button so a later toggle from the permission callback can
        // update the same icon.
        if (itemView != null) {
            notificationIcon = (ImageView)itemView;
        }

        if (notificationIcon != null) {
            // R.drawable.reupped marks the enabled state, the same choice the prompt holder makes
            // when it is created.
            notificationIcon.setImageResource(summaryCache.prefs.getBoolean("pref_daily_notifications_enabled", false) ? R.drawable.reupped : R.drawable.notification_svgrepo_com2);
        } else {
            // With no remembered icon, the adapter is set again so the rows are laid out anew;
            // NotificationPromptHolder picks its icon from the stored setting when it is created.
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Turns a summary's pieces into the displayed rows and stores them in pieces and topEntities
     * before refreshing the adapter. Row order: header, up to three pieces, ad row, remaining
     * pieces, then the entity header and entity row when any top entity exists. Fresh lists also
     * queue entity-info fetches, whose responses call this method again.
     */
    public final void displaySummary(String date, List<Piece> summary) {
        // A re-render from onEntityInfoResponse passes the shown list: it fetches no entity info,
        // so a response does not queue the next fetch.
        boolean fresh = summary != this.pieces;
        this.summaryDate = date;
        // Works on a copy, so the caller's list is never changed by the filter or the inserted
        // rows.
        ArrayList<Piece> newsList = new ArrayList<>(summary);
        // Pieces matched by PieceFilter(1) are dropped before any entity is collected or row
        // inserted.
        newsList.removeIf(new PieceFilter(1));
        List<Entity> top = new LinkedList<>();
        if (AppConfig.showSummaryEntities) {
            //Collect the first entity of every piece
            HashSet<Long> entities = new HashSet<>();
            for (Piece piece : newsList) {
                if (piece.entities != null) {
                    // Every entity id of every piece is gathered, not only the first ones, so the
                    // unknown-entity fetch can cover them all.
                    entities.addAll(piece.entities);
                }

                Entity e = piece.getFirstEntity();
                // Order is kept and duplicates skipped, so top lists distinct entities in the
                // order their pieces appear.
                if (e != null && e.isValid() && !top.contains(e)) {
                    top.add(e);
                }
            }

            // More than six candidates are cut to the first six, and in that case no
            // unknown-entity fetch is queued.
            if (top.size() > 6) {
                top = top.subList(0, 6);
            } else {
                //Load info for the entities that aren't known yet
                HashSet<Long> unknownEntities = new HashSet<>();
                for (Long e : entities) {
                    // An id counts as unknown when entityManager has no entity for it; e.g. ids 5,
                    // 7 and 9 with only 7 stored queue a fetch for 5 and 9.
                    if (entityManager.getEntityById(e) == null) {
                        unknownEntities.add(e);
                    }
                }

                if (unknownEntities.size() > 0 && fresh) {
                    FetchEntityInfoJob.enqueueEntityInfo(getContext(), new ArrayList<>(unknownEntities));
                }
            }

            // The top entities are refetched on every fresh display. The response re-runs this
            // method through onEntityInfoResponse.
            if (top.size() > 0 && fresh) {
                ArrayList<Long> ids = new ArrayList<>();
                for (Entity e : top) {
                    ids.add(e.id);
                }
                FetchEntityInfoJob.enqueueEntityInfo(getContext(), ids);
            }
        }

        // Header row; id -2 makes NewsAdapter bind it as a notification-prompt row, and its title
        // stays the unformatted string unless the date below parses.
        Piece header = new Piece(-2L);
        header.title = getString(R.string.daily_summary_for);
        try {
            // The date string must be yyyy-MM-dd; if parsing or formatting throws, the empty catch
            // keeps the plain title set above.
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date);

            String dateFormatted;
            // EU-style resources use the locale's short date format; otherwise the English month
            // name, a space, the day and an ordinal suffix.
            if (getResources().getBoolean(R.bool.format_date_EU)) {
                dateFormatted = DateFormat.getDateInstance(DateFormat.SHORT).format(d);
            } else {
                int day = Integer.parseInt((new SimpleDateFormat("d")).format(d));
                String month = (new SimpleDateFormat("MMMM", Locale.ENGLISH)).format(d);
                StringBuilder monthPlusDay = new StringBuilder().append(month).append(" ").append(day);
                String suffix = "th";
                // Days 11 to 13 keep "th"; elsewhere the last digit picks the suffix, e.g. 21
                // gives "21st", 22 "22nd", 12 "12th", 25 "25th".
                if (day < 11 || day > 13) {
                    int lastDigit = day % 10;
                    if (lastDigit == 1) {
                        suffix = "st";
                    } else if (lastDigit == 2) {
                        suffix = "nd";
                    } else if (lastDigit == 3) {
                        suffix = "rd";
                    }
                }
                dateFormatted = monthPlusDay.append(suffix).toString();
            }

            // The formatted date replaces the "{date}" placeholder in the string resource.
            header.title = getString(R.string.daily_summary_for).replace("{date}", dateFormatted);
        } catch (Exception e) {
        }

        // The header goes in first, so the ad position below counts it.
        newsList.add(0, header);

        // The ad row needs both the config flag and AdsManager allowing ads.
        final boolean adEnabled = AppConfig.showNativeSummary && AdsManager.getInstance(getContext()).canShowAds();
        if (adEnabled) {
            Piece adPiece = new Piece(-3L);
            // Index 4 puts the ad after the header and three pieces; a shorter list gets it at the
            // end, e.g. header plus two pieces (size 3) puts it at index 3.
            newsList.add(Math.min(newsList.size(),4), adPiece);
        }

        // The entity section is appended only when at least one top entity survived.
        if (top.size() > 0) {
            Piece entityHeader = new Piece(-2L);
            entityHeader.title = getString(R.string.latest_entities);
            newsList.add(entityHeader);

            // Id -16 maps to view type 16, which NewsAdapter leaves to the base adapter.
            Piece entitiesPiece = new Piece(-16L);
            newsList.add(entitiesPiece);
        }

        // Both fields are replaced before the refresh, so the adapter binds the new rows.
        this.pieces = newsList;
        this.topEntities = top;
        adapter.refresh();
    }

    @Override
    public final String getNativeAdUnit() {
        return AppConfig.nativeSummaryAdUnit;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEntityInfoResponse(EntitiesInfoResponse response) {
        // Runs on the main thread for every entity info response, including ones this fragment did
        // not queue, and re-renders with the current date and list.
        displaySummary(this.summaryDate, this.pieces);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFetchError(FetchErrorEvent event) {
        // Only errors from the daily summary fetch show the error view; failures of other jobs,
        // such as entity info fetches, are ignored here.
        if (FetchDailySummaryJob.class.equals(event.jobClass)) {
            showError();
        }
    }

    /** A failed summary is asked for again. */
    @Override
    public final void retry() {
        FetchDailySummaryJob.enqueueFetch(getContext(), true);
    }

    @Override
    public final BaseNewsPresenter createPresenter() {
        // topEntities is null until displaySummary has run once; the presenter gets whatever it
        // holds at this moment.
        PresenterImpl p = new PresenterImpl(this, this.getContext());
        p.entities = topEntities;
        p.prepare();
        return p;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The date argument is read again on each resume; without arguments requestedDate keeps
        // its earlier value.
        if (getArguments() != null) {
            requestedDate = (String)getArguments().getSerializable("extra_date_string");
        }

        if (requestedDate == null) {
            // Feeding the cached summary through onSummaryResponse shows it at once, clears
            // loading and rewrites the stored last summary id.
            if (summaryCache.getLastSummary() != null) {
                onSummaryResponse(summaryCache.getLastSummary());
            }

            runOnList(new ReadyCallback(this));
            FetchDailySummaryJob.enqueueFetch(getContext(), true);
        } else {
            // A fixed date shows only the pieces listed in the arguments, and no fetch is queued;
            // without that list nothing is displayed.
            ArrayList<Long> pieceIds = (ArrayList<Long>)getArguments().getSerializable("extra_piece_ids");
            if (pieceIds == null) {
                return;
            }
            List<Piece> news = pieceManager.getPiecesByIds(pieceIds);
            displaySummary(requestedDate, news);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSummaryResponse(DailySummaryResponse response) {
        // The loading state is cleared under the fragment's lock even when the response is then
        // ignored.
        synchronized (this) {
            loading = false;
            pendingResponse = null;
        }
        // A fragment opened for a fixed date ignores summary broadcasts, keeping the pieces it
        // loaded from its arguments and leaving the stored last summary id untouched.
        if (requestedDate == null) {
            summaryCache.prefs.edit().putLong("pref_last_summary_id", response.id).apply();
            displaySummary(response.date, response.news);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The summary adapter is created here, after the base view setup, and replaces whatever
        // the list held.
        adapter = new NewsAdapter();
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public final void onPieceClick(Piece item, int pos, boolean openImmediately) {
        super.onPieceClick(item, pos, true);
    }

    /**
     * Adapter for the summary rows: each entry of pieces is one row, plus a trailing more button.
     * Placeholder pieces with negative ids select the prompt, ad or base-class rows by their
     * negated id.
     */
    public final class NewsAdapter extends BaseNewsAdapter {
        public final SummaryNewsListFragment fragment = SummaryNewsListFragment.this;
        static final int VIEW_TYPE_MORE = 1;
        static final int VIEW_TYPE_NOTIFICATION_PROMPT = 2;
        static final int VIEW_TYPE_AD = 3;

        public NewsAdapter() {
            super();
        }

        @Override
        public final BaseNewsHolder onCreateViewHolder(RecyclerView parent, int viewType) {
            BaseNewsHolder holder;
            final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

            switch (viewType) {
                case VIEW_TYPE_NEWS:
                    holder = new NewsItemHolder(layoutInflater.inflate(R.layout.piece_main, parent, false));
                    break;
                case VIEW_TYPE_MORE:
                    holder = new MoreButtonHolder(layoutInflater.inflate(R.layout.piece_more_button, parent, false));
                    break;
                case VIEW_TYPE_NOTIFICATION_PROMPT:
                    holder = new NotificationPromptHolder(layoutInflater.inflate(R.layout.piece_notification_promo, parent, false));
                    break;
                case VIEW_TYPE_AD:
                    holder = new AdHolder(layoutInflater.inflate(R.layout.summary_ad, parent, false));
                    break;
                default:
                    holder = super.onCreateViewHolder(parent, viewType);
                    break;
            }

            return holder;
        }

        @Override
        public final int getItemViewType(int position) {
            // The position past the last piece is the more button, matching the extra row counted
            // in getItemCount.
            if (position >= pieces.size()) {
                return VIEW_TYPE_MORE;
            } else if (pieces.get(position).id < 0) {
                // E.g. id -2 gives 2 (notification prompt), -3 gives 3 (ad), and -16 gives 16,
                // which falls to the base adapter.
                return (int)-pieces.get(position).id;
            }

            return VIEW_TYPE_NEWS;
        }

        @Override
        public final int getItemCount() {
            // One more than pieces.size() leaves room for the more-button row, so an empty list
            // still shows one row.
            return pieces.size() + 1;
        }

        @Override
        public final void onBindViewHolder(BaseNewsHolder holder, int position) {
            int viewType = getItemViewType(position);

            switch (viewType) {
                case VIEW_TYPE_NEWS:
                    // A holder of another class passed for this type is left unbound.
                    if (holder instanceof NewsItemHolder) {
                        NewsItemHolder bHolder = (NewsItemHolder)holder;

                        Piece piece = pieces.get(position);
                        bHolder.piece = piece;

                        bHolder.titleView.setText(piece.title);
                        bHolder.sourceView.setText(piece.source);

                        RequestCreator creator;

                        String url = piece.getImageURL(true);
                        creator = Picasso.get().load(url);

                        creator.fit();
                        // centerCrop with Gravity.TOP keeps the top of the picture once fit()
                        // scales it to the thumbnail's size.
                        creator.centerCrop(Gravity.TOP);
                        creator.into(bHolder.thumbnail, null);

                        // Reads the favorite state for the piece just assigned, so reused holders
                        // show the right bookmark icon.
                        bHolder.updateBookmarkState();
                    }

                    break;
                case VIEW_TYPE_MORE:
                    break;
                case VIEW_TYPE_NOTIFICATION_PROMPT:
                    if (holder instanceof NotificationPromptHolder) {
                        NotificationPromptHolder bHolder = (NotificationPromptHolder) holder;
                        String title = pieces.get(position).title;
                        bHolder.footerTitle.setText(title);

                        // Only the header at position 0 shows the bell; the entity header further
                        // down hides it.
                        boolean showNotificationToggle = position == 0;
                        View button = bHolder.notificationToggle;
                        if (showNotificationToggle) {
                            View v = SummaryNewsListFragment.this.getView();
                            button.setVisibility(View.VISIBLE);

                            // Until the popup flag is stored, binding this row registers a
                            // listener that shows the popup after the next layout.
                            if (!bHolder.preferences.prefs.getBoolean("pref_notifications_popup_shown", false)) {
                                v.addOnLayoutChangeListener(new SelfRemovingLayoutListener(bHolder, v));
                            }
                        } else {
                            button.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    super.onBindViewHolder(holder, position);
            }
        }

        /**
         * Holder for header rows; its bell button starts with the icon for the stored daily
         * notification setting.
         */
        public final class NotificationPromptHolder extends BaseFooterHolder {
            public final NewsAdapter adapter = NewsAdapter.this;
            public final ImageButton notificationToggle;
            public final SummaryCache preferences;

            public NotificationPromptHolder(View itemView) {
                super(itemView);
                // missingId tracks the id being checked, so the exception names the first required
                // view whose result was null.
                int missingId = R.id.notification_toggle;
                ImageButton toggle = (ImageButton)androidx.activity.p_2.p(itemView, R.id.notification_toggle);
                if (toggle != null) {
                    missingId = R.id.promo_text;
                    if ((TextView)androidx.activity.p_2.p(itemView, R.id.promo_text) != null) {
                        RelativeLayout root = (RelativeLayout)itemView;
                        this.notificationToggle = toggle;
                        this.notificationToggle.setOnClickListener(new ActionClickListener2(5, this));
                        this.preferences = SummaryCache.getInstance(SummaryNewsListFragment.this.getContext());
                        this.notificationToggle.setImageResource(this.preferences.prefs.getBoolean("pref_daily_notifications_enabled", false) ? R.drawable.reupped
                                : R.drawable.notification_svgrepo_com2);
                        return;
                    }
                }
                String resourceName = itemView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            SummaryNewsListFragment getFragment() {
                return SummaryNewsListFragment.this;
            }
        }

        /**
         * Holder for a news card; the constructor checks each required view in turn before wiring
         * the buttons, and the piece field is set on each bind.
         */
        public final class NewsItemHolder extends BaseNewsHolder {
            public final NewsAdapter adapter = NewsAdapter.this;
            public Piece piece;
            public final View itemView;
            public final ImageView thumbnail;
            public final TextView titleView;
            public final TextView sourceView;
            public final ImageButton bookmarkButton;

            public NewsItemHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                itemView.setOnClickListener(new MixedClickListener(3, this));
                // Same missingId pattern as the prompt holder: each step moves it to the next id,
                // and the first null result ends the chain at the throw below.
                int missingId = R.id.actions_container;
                if ((LinearLayout)androidx.activity.p_2.p(itemView, R.id.actions_container) != null) {
                    missingId = R.id.favorite_button;
                    ImageButton favoriteButton = (ImageButton)androidx.activity.p_2.p(itemView, R.id.favorite_button);
                    if (favoriteButton != null) {
                        missingId = R.id.first_action_button;
                        View firstActionButton = (ImageButton)androidx.activity.p_2.p(itemView, R.id.first_action_button);
                        if (firstActionButton != null) {
                            missingId = R.id.second_action_button;
                            View secondActionButton = (ImageButton)androidx.activity.p_2.p(itemView, R.id.second_action_button);
                            if (secondActionButton != null) {
                                missingId = R.id.ripple_background;
                                if ((RippleBackground)androidx.activity.p_2.p(itemView, R.id.ripple_background) != null) {
                                    missingId = R.id.thumbnail;
                                    ImageView thumbnailView = (ImageView)androidx.activity.p_2.p(itemView, R.id.thumbnail);
                                    if (thumbnailView != null) {
                                        missingId = R.id.source_text;
                                        TextView sourceText = (TextView)androidx.activity.p_2.p(itemView, R.id.source_text);
                                        if (sourceText != null) {
                                            missingId = R.id.subtitle_text;
                                            View subtitleText = (TextView)androidx.activity.p_2.p(itemView, R.id.subtitle_text);
                                            if (subtitleText != null) {
                                                missingId = R.id.title_text;
                                                TextView titleText = (TextView)androidx.activity.p_2.p(itemView, R.id.title_text);
                                                if (titleText != null) {
                                                    missingId = R.id.report_button;
                                                    if ((Button)androidx.activity.p_2.p(itemView, R.id.report_button) != null) {
                                                        missingId = R.id.report_text;
                                                        if ((TextView)androidx.activity.p_2.p(itemView, R.id.report_text) != null) {
                                                            missingId = R.id.report_container;
                                                            if ((LinearLayout)androidx.activity.p_2.p(itemView, R.id.report_container)
                                                                    != null) {
                                                                missingId = R.id.thumbnail_container;
                                                                if ((RelativeLayout)androidx.activity.p_2.p(itemView,
                                                                        R.id.thumbnail_container) != null) {
                                                                    CardView root = (CardView)itemView;
                                                                    thumbnail = thumbnailView;
                                                                    titleView = titleText;
                                                                    sourceView = sourceText;
                                                                    bookmarkButton = favoriteButton;
                                                                    // backgroundIndex is incremented for each card
                                                                    // holder created here, so the BACKGROUND_RES entries
                                                                    // repeat every four cards, e.g. index 4 gives 4 % 4
                                                                    // = 0.
                                                                    thumbnail.setBackgroundResource(BACKGROUND_RES[SummaryNewsListFragment.this.backgroundIndex++
                                                                            % 4]);
                                                                    bookmarkButton.setOnClickListener(new DispatchClickListener2(7, this));
                                                                    secondActionButton.setOnClickListener(new ActionClickListener(5, this));
                                                                    firstActionButton.setOnClickListener(new DispatchClickListener(7, this));
                                                                    // The subtitle view is checked only to be hidden;
                                                                    // these cards show title and source.
                                                                    subtitleText.setVisibility(View.GONE);
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = itemView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            /**
             * Sets the icon and accessibility description from pieceManager's favorite check;
             * piece must be set first, as onBindViewHolder does.
             */
            public final void updateBookmarkState() {
                final boolean bookmarked = SummaryNewsListFragment.this.pieceManager.isFavorite(this.piece);

                final Fragment fragment = SummaryNewsListFragment.this;
                if (bookmarked) {
                    bookmarkButton.setContentDescription(fragment.getString(R.string.remove_from_favorites));
                    bookmarkButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_favorite_black_24dp, null));
                } else {
                    bookmarkButton.setContentDescription(fragment.getString(R.string.add_to_favorites));
                    bookmarkButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp, null));
                }
            }
        }

        /**
         * Holder for the trailing row past the last piece; creation fails when its layout lacks
         * the more button.
         */
        public final class MoreButtonHolder extends BaseNewsHolder {

            public MoreButtonHolder(View itemView) {
                super(itemView);
                View moreButton = (Button)androidx.activity.p_2.p(itemView, R.id.more_button);
                if (moreButton == null) {
                    String resourceName = itemView.getResources().getResourceName(R.id.more_button);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                RelativeLayout root = (RelativeLayout)itemView;
                moreButton.setOnClickListener(new ClickDispatcher(8, this));
            }
        }
    }
}
