/*
 * Shows the newest stored piece twice, once in a big card and once in a small card. onCreate
 * inflates and checks the panels, wires click listeners and builds the relative-time formatter.
 * onResume registers on the default EventBus and fills the cards, and each NewsResponse delivered
 * while resumed fills them again. On destroy a sticky EntitiesChangedEvent is posted.
 */
package com.daldaro.hotgossip.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.p_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import analytics.AnalyticsTracker;

import binding.ButtonPanelBinding;

import app.clicklisteners.ActionClickListener;
import app.clicklisteners.DispatchClickListener;
import app.clicklisteners.DispatchClickListener2;

import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.api.response.NewsResponse;
import com.daldaro.hotgossip.database.model.Piece;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import events.EntitiesChangedEvent;

import java.text.DateFormat;
import java.util.Locale;

import app.entity.PieceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.ocpsoft.prettytime.PrettyTime;

import app.settings.AppPreferences;

public class SelectCardActivity extends AppCompatActivity {

	public ButtonPanelBinding cardBinding;
	public PieceManager pieceStore;
	public View firstCardView;
	public View secondCardView;
	public PrettyTime prettyTime;
	public AppPreferences preferences;
	public AnalyticsTracker analytics;

	/**
	 * Reads the first element of getLatestPieces and binds it to both cards; with an empty list
	 * the cards keep whatever they showed before.
	 */
	public final void refreshPieces() {
		if (!pieceStore.getLatestPieces().isEmpty()) {
			Piece piece = (Piece) pieceStore.getLatestPieces().get(0);
			bindCard(firstCardView, piece);
			bindCard(secondCardView, piece);
		}
	}

	public final void bindCard(final View view, Piece piece) {
		final TextView date = view.findViewById(R.id.date);
		TextView caption = view.findViewById(R.id.caption);
		TextView source = view.findViewById(R.id.source);
		final ImageView image = view.findViewById(R.id.photo);

		// A piece without an updated date leaves the date view untouched. An age over 2 days
		// (172,800,000 ms) shows an absolute date and anything newer shows relative text, so a
		// piece updated 5 hours ago gets a relative phrase and one updated 3 days ago gets a
		// locale date.
		if (piece.updated != null) {
			final String output =
					System.currentTimeMillis() - piece.updated.getTime() > DateUtils.DAY_IN_MILLIS * 2 ?
					// 48h
							DateFormat.getDateInstance().format(piece.updated) :
							prettyTime.format(piece.updated);
			date.setText(output);
		}
		caption.setText(piece.title);
		source.setText(piece.source);

		String imageUrl = piece.getImageURL(true);
		RequestCreator requestCreator = Picasso.get().load(imageUrl);
		// API 23 and above gets the drawable placeholder; API 22 and below gets the legacy mipmap.
		int placeholderImage = Build.VERSION.SDK_INT > 22 ?
				R.drawable.image_placeholder :
				R.mipmap.image_placeholder_legacy;
		requestCreator.placeholder(ContextCompat.getDrawable(this, placeholderImage));
		requestCreator.fit();
		// fit() scales to the ImageView's measured size, and centerCrop with Gravity.TOP keeps the
		// top of the photo when cropping; no callback is passed.
		requestCreator.centerCrop(Gravity.TOP);
		requestCreator.noFade();
		requestCreator.into(image, null);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View root = getLayoutInflater().inflate(R.layout.activity_select_card, null, false);
		// missingId moves forward with each successful lookup, so the exception below names the
		// first required view that is absent.
		int missingId = R.id.button_skip;
		Button button = (Button) p_2.p(root, R.id.button_skip);
		if (button != null) {
			missingId = R.id.panel_first;
			RelativeLayout firstPanel = (RelativeLayout) p_2.p(root, R.id.panel_first);
			if (firstPanel != null) {
				missingId = R.id.panel_second;
				RelativeLayout secondPanel = (RelativeLayout) p_2.p(root, R.id.panel_second);
				if (secondPanel != null) {
					LinearLayout layout = (LinearLayout) root;
					cardBinding = new ButtonPanelBinding(layout, button, firstPanel, secondPanel);
					setContentView(layout);

					this.analytics = AnalyticsTracker.getInstance(this);
					this.preferences = AppPreferences.getInstance(this);
					this.pieceStore = PieceManager.getInstance(this);

					cardBinding.button.setOnClickListener(new DispatchClickListener2(1, this));

					LayoutInflater inflater = getLayoutInflater();
					// With a non-null parent, inflate attaches the card to the panel and returns
					// the panel itself, so firstCardView and secondCardView are the panels and
					// their findViewById calls search the card inside.
					firstCardView = inflater.inflate(R.layout.piece_card_big, cardBinding.firstPanel);
					secondCardView = inflater.inflate(R.layout.piece_card_small, cardBinding.secondPanel);

					firstCardView.setOnClickListener(new ActionClickListener(0, this));
					secondCardView.setOnClickListener(new DispatchClickListener(2, this));

					// Only the card views take clicks.
					firstCardView.findViewById(R.id.brush).setClickable(false);
					firstCardView.findViewById(R.id.share).setClickable(false);
					// The small layout may lack share and either layout may lack info, hence the
					// null checks; brush and the big card's share are looked up as if always
					// present.
					if (firstCardView.findViewById(R.id.info) != null) {
						firstCardView.findViewById(R.id.info).setClickable(false);
					}
					secondCardView.findViewById(R.id.brush).setClickable(false);
					if (secondCardView.findViewById(R.id.share) != null) {
						secondCardView.findViewById(R.id.share).setClickable(false);
					}
					if (secondCardView.findViewById(R.id.info) != null) {
						secondCardView.findViewById(R.id.info).setClickable(false);
					}

					prettyTime = new PrettyTime();
					// When the resource flag is false, relative times are forced to US English
					// instead of the device locale. prettyTime must exist before onResume calls
					// refreshPieces, which reaches bindCard.
					if (!getResources().getBoolean(R.bool.relative_time_localized)) {
						prettyTime.setLocale(Locale.US);
					}
					return;
				}
			}
		}
		String resourceName = root.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onDestroy() {
		// Posted sticky, so subscribers that register later still receive the last
		// EntitiesChangedEvent.
		EventBus.getDefault().postSticky(new EntitiesChangedEvent());
		super.onDestroy();
	}

	/**
	 * MAIN thread mode keeps the view updates in bindCard on the UI thread; the response content
	 * is ignored and the cards are rebuilt from pieceStore.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNewsResponse(NewsResponse response) {
		refreshPieces();
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Paired with bus.register(this) in onResume. Keep both calls in matching lifecycle callbacks.
		final EventBus bus = EventBus.getDefault();
		bus.unregister(this);
	}

	@Override
	public final void onResume() {
		super.onResume();
		final EventBus bus = EventBus.getDefault();
		bus.register(this);
		// Refreshing after registering covers pieces stored while the activity was paused, when no
		// events were delivered.
		refreshPieces();
	}
}
