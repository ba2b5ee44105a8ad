/*
 * Bottom sheet view for a news piece or a bare link, offering a favorite toggle, sharing, a "more
 * about" button for the first related topic and a grid of the other topics. setPiece copies the
 * title and link from the piece and calls bindContent, which decides which controls are visible.
 * bindContent derives topic names from the piece's entities, or failing that from the title. While
 * attached to a window the sheet is registered on EventBus, so favorite changes refresh the
 * favorite button. Managers and child views are looked up in onFinishInflate, so binding calls
 * only work after inflation.
 */
package com.daldaro.hotgossip.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.DetailSheetBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.daldaro.hotgossip.MainActivity;
import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.social.ShareManager;
import rd.FavoritesUpdatedEvent;
import app.entity.EntityManager;
import app.entity.PieceManager;
import app.clicklisteners.ActionClickListener;
import app.clicklisteners.DispatchClickListener2;
import app.clicklisteners.MenuActionClickListener;
import app.clicklisteners.MixedClickListener;
import analytics.AnalyticsTracker;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DetailBottomSheet extends LinearLayout {
    public Listener listener;
    public EntityManager entityRepository;
    public PieceManager favoritesManager;

    /**
     * Topic names in display order: index 0 feeds the read-more button and its search, and the
     * rest fill the grid. The list starts empty, so readMore before any binding just hides its
     * button.
     */
    public AbstractList<String> topics = new LinkedList<>();

    public Piece piece;
    public String title;
    public String link;

    public DetailSheetBinding binding;

    public TextView titleView;
    public Button readMoreButton;
    public Button favoriteButton;
    public LinearLayout topicsLayout;
    public GridView topicsGrid;

    public BottomSheetBehavior behavior;

    public AnalyticsTracker analytics;

    public DetailBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // Managers and views are resolved here because the binding needs the inflated children.
        entityRepository = EntityManager.getInstance(getContext());
        favoritesManager = PieceManager.getInstance(getContext());

        binding = DetailSheetBinding.bind(this);
        titleView = binding.title;
        readMoreButton = binding.buttonTwo;
        favoriteButton = binding.buttonOne;
        topicsLayout = binding.footerLayout;
        topicsGrid = binding.gridView;

        // The container row removes the page's overlays, and a tap on the title opens or hides the
        // sheet.
        binding.container.setOnClickListener(new MixedClickListener(4, this));
        binding.title.setOnClickListener(new DispatchClickListener2(8, this));
        binding.buttonOne.setOnClickListener(v -> onFavorite());
        binding.buttonFour.setOnClickListener(v -> share());
        binding.buttonThree.setOnClickListener(new MenuActionClickListener(4, this));
        binding.buttonTwo.setOnClickListener(v -> readMore());

        // BottomSheetBehavior.from throws unless this view sits in a CoordinatorLayout with a
        // BottomSheetBehavior attached.
        behavior = BottomSheetBehavior.from(this);
        analytics = AnalyticsTracker.getInstance(getContext());
    }

    /**
     * Uses EventBus's default posting thread mode, so it runs on whichever thread posted the
     * event.
     */
    @Subscribe
    public void onFavoritesUpdated(FavoritesUpdatedEvent event) {
        updateFavoriteButton();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The piece must not be null, since its title and link are read at once. The views must
     * already be bound by onFinishInflate.
     */
    public void setPiece(Piece piece) {
        this.piece = piece;
        this.title = piece.title;
        this.link = piece.link;
        bindContent();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paired with the registration in onAttachedToWindow, so a detached sheet receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does nothing when no piece is set; otherwise it flips the piece's favorite state through the
     * piece manager.
     */
    private void onFavorite() {
        if (piece == null) {
            return;
        }

        if (favoritesManager.isFavorite(piece)) {
            favoritesManager.setFavorite(piece, false);
        } else {
            favoritesManager.addFavorite(piece, true);
        }
    }

    /**
     * With a piece, the analytics event carries its id and URL plus the common parameters; without
     * one, only the stored link is logged. In both cases the share itself goes through
     * ShareManager with the piece (possibly null), the link, the title and the host activity.
     */
    public final void share() {
        if (piece != null) {
            Bundle bundle = analytics.createBundle(true);
            bundle.putLong("news_id", piece.id);
            bundle.putString("url", piece.link);
            AnalyticsTracker.addCommonParams(bundle);
            analytics.logger.logEvent(bundle, "share_bottom_sheet");
            analytics.logNewsShare(piece, "bottom_sheet");
        } else {
            Bundle bundle = analytics.createBundle(true);
            bundle.putString("url", link);
            analytics.logger.logEvent(bundle, "share_bottom_sheet");
            analytics.logLinkShare(link, "bottom_sheet");
        }

        ShareManager.getInstance(getContext()).shareDynamicLink(piece, link, title, getActivity(), "bottom_sheet");
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    /**
     * With no topics the button hides itself. Otherwise the first topic is logged, and
     * MainActivity is started from the host activity with that topic as its search extra.
     */
    public final void readMore() {
        if (topics == null || topics.size() == 0) {
            if (readMoreButton != null) {
                readMoreButton.setVisibility(GONE);
            }
        } else {
            Bundle bundle = analytics.createBundle(true);
            bundle.putString("topic", topics.get(0));
            analytics.logger.logEvent(bundle, "bottom_sheet_read_more");
            Activity activity = getActivity();
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra("main_extra_search", topics.get(0));
            activity.startActivity(intent);
        }
    }

    /**
     * Feeds the grid with every topic after the first. Example: topics [A, B, C] give a count of
     * 2, with position 0 showing B and position 1 showing C. bindContent attaches it only when
     * there are at least two topics, so the count is then at least one.
     */
    public final class TopicAdapter extends BaseAdapter {
        public static final int START_INDEX = 0;
        public final DetailBottomSheet sheet = DetailBottomSheet.this;

        @Override
        public final int getCount() {
            // Do not display first element since it's already included in "read more" button.
            return topics.size() - 1;
        }

        @Override
        public final Object getItem(int i) {
            return topics.get(i + 1);
        }

        @Override
        public final long getItemId(int i) {
            return i - 1;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            if (i >= topics.size()) {
                return null;
            }

            Button button;
            final LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Reuses the recycled view when it is a Button. Otherwise it inflates a new topic
            // button and attaches its click listener once, at creation.
            if (!(view instanceof Button)) {
                button = (Button) inflater.inflate(R.layout.topic_button, null);
                button.setOnClickListener(new ActionClickListener(6, this));
            }
            else {
                button = (Button)view;
            }

            button.setText(topics.get(i + 1));
            return button;
        }
    }

    /**
     * One adapter instance serves every binding, and bindContent calls notifyDataSetChanged after
     * replacing topics.
     */
    public final TopicAdapter topicAdapter = new TopicAdapter();

    /**
     * Topics come from the piece's entity ids resolved through the entity manager, skipping
     * unknown or unnamed entities. If that yields none, or there is no piece or no entity ids,
     * names mentioned in the title are used instead. Example: entities [5, 9] where only 5 is
     * known give one topic, so read-more shows it and the grid stays hidden.
     */
    public final void bindContent() {
        titleView.setText(title);
        updateFavoriteButton();

        if (piece != null && piece.entities != null && piece.entities.size() > 0) {
            topics = new ArrayList<>();

            for (Long id : piece.entities) {
                Entity entity = entityRepository.getEntityById(id);

                if (entity != null && entity.name != null) {
                    topics.add(entity.name);
                }
            }

            // fallback if no article entities known.
            if (topics.size() == 0) {
                topics = entityRepository.findMentionedEntityNames(title);
            }
        } else {
            topics = entityRepository.findMentionedEntityNames(title);
        }

        if (topics.size() > 0) {
            readMoreButton.setVisibility(VISIBLE);
            readMoreButton.setText(getContext().getString(R.string.more_about, topics.get(0)));
        } else {
            readMoreButton.setVisibility(GONE);
        }

        // The topic grid appears only for a piece with at least two topics; without a piece it
        // stays hidden.
        if (piece != null) {
            if (topics.size() > 1) {
                topicsLayout.setVisibility(VISIBLE);
                topicsGrid.setAdapter(topicAdapter);
                topicAdapter.notifyDataSetChanged();
            } else {
                topicsLayout.setVisibility(GONE);
            }
        } else {
            topicsLayout.setVisibility(GONE);
        }
    }

    /**
     * Without a piece the button is hidden. Otherwise its text and start-side icon show whether
     * the piece is a favorite, and the relative drawable keeps the icon at the start in
     * right-to-left layouts.
     */
    public final void updateFavoriteButton() {
        if (piece != null) {
            favoriteButton.setVisibility(VISIBLE);

            if (favoritesManager.isFavorite(piece)) {
                favoriteButton.setText(R.string.remove_from_favorites);
                favoriteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(getContext().getDrawable(R.drawable.ic_favorite_black_24dp), null, null, null);
            } else {
                favoriteButton.setText(R.string.add_to_favorites);
                favoriteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(getContext().getDrawable(R.drawable.ic_favorite_border_black_24dp), null, null, null);
            }
        } else {
            favoriteButton.setVisibility(GONE);
        }
    }

    /** The sheet's activity, for the listeners that start screens from it. */
    public static Activity activityOf(DetailBottomSheet sheet) {
        return sheet.getActivity();
    }

    /** Opens the sheet when it is hidden or collapsed, and hides it otherwise. */
    public final void toggle() {
        // Any other state, such as expanded, half-expanded, dragging or settling, leads to hidden.
        int state = behavior.getState();
        behavior.setState(state == BottomSheetBehavior.STATE_HIDDEN || state == BottomSheetBehavior.STATE_COLLAPSED
                ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Walks the ContextWrapper chain, because the view's context can be a wrapper around the
     * activity. It returns null when no activity is found.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    public interface Listener {}
}
