/*
 * Lets the user pick interest entities from a three-column grid with a search box above it. Every
 * text change runs filterEntities, which rebuilds visibleEntities with current interests first,
 * schedules a delayed task for entities lacking images and redraws the grid through EntityAdapter.
 * onCreate also queues a popular-entities job and refilters once it finishes, and
 * EntitiesInfoResponse events redraw the grid when they touch visible entities. A dialog offering
 * three selection methods is shown on the first visit.
 */
package com.daldaro.hotgossip.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.p_2;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binding.CardItemBinding;
import binding.SearchBarBinding;
import binding.SettingsBinding;

import app.clicklisteners.AlertDialogClickListener;
import app.clicklisteners.BaseAdActivity;
import app.clicklisteners.SelectEntitiesCheckListener;
import app.clicklisteners.SelectEntitiesCurrentListener;
import app.clicklisteners.SelectEntitiesManualListener;

import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.api.job.FetchPopularEntitiesJob;
import com.daldaro.hotgossip.api.job.GossipWorker;
import com.daldaro.hotgossip.api.response.EntitiesInfoResponse;
import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.ui.util.NpaGridLayoutManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import iconclicks.IconClickListener;

import itemclicks.ItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.entity.EntityManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import events.EntitiesChangedEvent;
import org.greenrobot.eventbus.ThreadMode;

import app.settings.AppPreferences;
import app.settings.KeyboardHelper;

import tasks.DelayedTask;

public class SelectEntitiesActivity extends BaseAdActivity implements TextWatcher, TextView.OnEditorActionListener {

	public static final int NO_FLAGS = 0;
	public EntityManager entityStore;
	public SettingsBinding binding;
	/**
	 * Backs EntityAdapter in display order; filterEntities assigns it a new list on each call.
	 */
	public List<Entity> visibleEntities = new LinkedList<>();
	public List<Entity> selectedEntities = new LinkedList<>();

	/**
	 * Runs the listener on the popular-job enqueue result off the UI thread; it is shut down in
	 * onDestroy.
	 */
	public final ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Posts the delayed image task; filterEntities cancels anything still pending before posting
	 * again.
	 */
	public final Handler handler = new Handler();
	public final Random random = new Random();
	/**
	 * Background color resources; one is picked at random on each bind and shows until an image
	 * loads.
	 */
	public final int[] cardColors = new int[] {
			R.color.brand, R.color.placeholder_pink, R.color.placeholder_blue,
			R.color.placeholder_teal };

	public final EntityAdapter entityAdapter = new EntityAdapter();
	public SuggestionAdapter suggestionAdapter;

	static {
		SelectEntitiesActivity.class.toString();
	}

	/**
	 * Clearing the text fires afterTextChanged, which refilters to the full list, then focus and a
	 * forced soft keyboard return the user to typing.
	 */
	public final void resetSearch() {
		binding.header.searchInput.setText("");
		binding.header.searchInput.requestFocus();
		AutoCompleteTextView editor = binding.header.searchInput;
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editor,
				InputMethodManager.SHOW_FORCED);

		binding.header.icon.setVisibility(View.GONE);
	}

	public final void filterEntities(String filterText) {
		selectedEntities = entityStore.getInterestEntities(false);
		// An empty or null filter shows interests followed by popular entities not already
		// present: interests [A, C] and popular [B, C, D] give [A, C, B, D].
		if (filterText == null || filterText.length() == 0) {
			visibleEntities = new ArrayList<>();
			visibleEntities.addAll(0, selectedEntities);
			List<Entity> popularEntities = entityStore.getPopularEntities();
			for (Entity selected : popularEntities) {
				if (!visibleEntities.contains(selected)) {
					visibleEntities.add(selected);
				}
			}
		} else {
			visibleEntities = entityStore.search(filterText, false);
		}

		// Put selected entities first
		List<Entity> intersect = new ArrayList<>(visibleEntities);
		// intersect keeps visible order; removing those items and reinserting them at index 0
		// moves interests to the front, so search results [X, A, Y, C] with interests {A, C}
		// become [A, C, X, Y]. Matching relies on Entity.equals.
		intersect.retainAll(selectedEntities);
		visibleEntities.removeAll(intersect);
		visibleEntities.addAll(0, intersect);

		// Cancels the task from the previous call, so while typing only the request from the
		// latest list can fire, 2 seconds after that call.
		handler.removeCallbacksAndMessages(null);
		if (!visibleEntities.isEmpty()) {
			// Hand up to 20 entities without an image to a task that runs after 2 seconds.
			ArrayList params = new ArrayList<>();
			int cnt = 0;
			for (Entity e : visibleEntities) {
				// Collects ids of entities with no image_url, skipping null entries, and stops at
				// 20 ids even if more qualify.
				if (e != null && e.image_url == null) {
					params.add(e.id);
					cnt++;
					if (cnt >= 20) {
						break;
					}
				}
			}
			if (!params.isEmpty()) {
				handler.postDelayed(new DelayedTask(this, 1, params), 2000L);
			}
		}

		// The list object may have been replaced, so the whole grid is rebound.
		entityAdapter.notifyDataSetChanged();
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Each edit refilters, including the empty text set by resetSearch.
		filterEntities(s.toString());
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View root = getLayoutInflater().inflate(R.layout.activity_select_entities, null, false);
		// missingId advances with each found view so the exception names the first absent one;
		// search_shadow is only checked, not kept.
		int missingId = R.id.auto_select_switch;
		Switch switchView = (Switch) p_2.p(root, R.id.auto_select_switch);
		if (switchView != null) {
			missingId = R.id.entity_list;
			RecyclerView list = (RecyclerView) p_2.p(root, R.id.entity_list);
			if (list != null) {
				missingId = R.id.search_shadow;
				if (p_2.p(root, R.id.search_shadow) != null) {
					missingId = R.id.search_bar;
					View headerView = p_2.p(root, R.id.search_bar);
					if (headerView != null) {
						SearchBarBinding header = SearchBarBinding.bind(headerView);
						RelativeLayout layout = (RelativeLayout) root;
						binding = new SettingsBinding(layout, switchView, list, header);

						setContentView(layout);
						this.entityStore = EntityManager.getInstance(this);

						Toolbar toolbar = binding.header.toolbar;
						getDelegate().setSupportActionBar(toolbar);
						ActionBar actionBar = getSupportActionBar();
						actionBar.setDisplayHomeAsUpEnabled(true);
						actionBar.setDisplayShowHomeEnabled(true);
						actionBar.setDisplayShowCustomEnabled(true);
						actionBar.setHomeButtonEnabled(true);
						actionBar.setTitle("");
						actionBar.setDisplayShowTitleEnabled(false);

						// Load popular entities. The operation completes once the job is queued; from then on
						// the job is watched, and the list is refreshed when it has finished.
						OneTimeWorkRequest popularRequest = new OneTimeWorkRequest.Builder(FetchPopularEntitiesJob.class)
								.setConstraints(GossipWorker.getDefaultConstraints()).build();
						// The enqueue result's listener runs on executor, hops to the UI thread
						// and observes the job's WorkInfo with this activity as lifecycle owner; a
						// finished state (succeeded, failed or cancelled) refilters using the
						// current search text, keeping the user's query.
						GossipWorker.enqueue(this, popularRequest,
								FetchPopularEntitiesJob.class).getResult().addListener(() -> runOnUiThread(
										() -> WorkManager.getInstance(this).getWorkInfoByIdLiveData(popularRequest.getId())
												.observe(this, info -> {
													if (info != null && info.getState().isFinished()) {
														filterEntities(binding.header.searchInput.getText().toString());
													}
												})), executor);

						GridLayoutManager layoutManager = new NpaGridLayoutManager(3);
						binding.list.setLayoutManager(layoutManager);
						binding.list.setAdapter(entityAdapter);
						binding.header.searchInput.addTextChangedListener(this);
						binding.header.searchInput.setOnEditorActionListener(this);
						// Suggestions come from a single searchNames(null, false) call made here.
						suggestionAdapter = new SuggestionAdapter(this,
								this.entityStore.searchNames(null, false));
						binding.header.searchInput.setThreshold(1); // Start working from first character
						binding.header.searchInput.setAdapter(this.suggestionAdapter);
						// Auto-selection runs before the first filterEntities(null), so the
						// initial grid already orders auto-selected interests first.
						entityStore.autoSelectInterests();
						filterEntities(null);

						// With SingleSpanLookup every cell takes one of 3 spans, giving 3 entities
						// per row.
						layoutManager.setSpanCount(3);
						layoutManager.setSpanSizeLookup(new SingleSpanLookup());

						binding.header.icon.setOnClickListener(new IconClickListener(3, this));
						// The listener is attached before setChecked, so it is notified if the
						// stored value (default true) changes the switch's state.
						binding.switchView.setOnCheckedChangeListener(new SelectEntitiesCheckListener(this));
						binding.switchView.setChecked(
								this.entityStore.prefs.getBoolean("pref_entity_auto_select_entities_enabled", true));

						final AppPreferences prefs = AppPreferences.getInstance(this);
						// The flag is saved before the dialog is built, so the dialog is not shown
						// again even if it is dismissed without a choice.
						if (!prefs.prefs.getBoolean("pref_did_show_entity_select_method", false)) {
							prefs.prefs.edit().putBoolean("pref_did_show_entity_select_method", true).apply();
							final AlertDialog.Builder builder = new AlertDialog.Builder(this);
							AlertDialog dialog = builder.create();
							View dialogView = getLayoutInflater().inflate(R.layout.dialog_entity_select_method, null, false);
							// Same first-missing-view check as above, for the dialog's three
							// buttons.
							int missingDialogId = R.id.method_automatic;
							Button automatic = (Button) p_2.p(dialogView, R.id.method_automatic);
							if (automatic != null) {
								missingDialogId = R.id.method_current;
								Button current = (Button) p_2.p(dialogView, R.id.method_current);
								if (current != null) {
									missingDialogId = R.id.method_manual;
									Button manual = (Button) p_2.p(dialogView, R.id.method_manual);
									if (manual != null) {
										dialog.setView((LinearLayout) dialogView);
										manual.setOnClickListener(new SelectEntitiesManualListener(this, dialog));
										automatic.setOnClickListener(new AlertDialogClickListener(this, 0, dialog));
										current.setOnClickListener(new SelectEntitiesCurrentListener(this, dialog));
										dialog.show();
										return;
									}
								}
							}
							String resourceName = dialogView.getResources().getResourceName(missingDialogId);
							throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
						}
						return;
					}
				}
			}
		}
		String resourceName = root.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// DONE hides the keyboard and drops focus; returning false still lets the default editor
		// action run.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			KeyboardHelper.hideKeyboard(this, binding.header.searchInput);
			binding.header.searchInput.clearFocus();
		}
		return false;
	}

	/** The interests may have changed: the lists that show news about them load again. */
	@Override
	public final void onDestroy() {
		EventBus.getDefault().postSticky(new EntitiesChangedEvent());
		// Lets the executor thread end once queued work finishes; no new tasks are accepted
		// afterwards.
		executor.shutdown();
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEntityInfoEvent(EntitiesInfoResponse response) {
		// Redraws only when the response shares an entity with the visible list by equals: with
		// visible [A, B], response [C] is skipped and response [B, C] redraws.
		if (!Collections.disjoint(visibleEntities, response.entities)) {
			entityAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// The clear icon shows only while there is text; the same rule applies when resetSearch
		// empties the field.
		boolean hasText = s != null && s.length() > 0;
		if (hasText) {
			binding.header.icon.setVisibility(View.VISIBLE);
		} else {
			binding.header.icon.setVisibility(View.GONE);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	public final class EntityAdapter extends RecyclerView.Adapter {
		public final SelectEntitiesActivity activity = SelectEntitiesActivity.this;

		public final class EntityViewHolder extends BaseViewHolder {
			public final EntityAdapter adapter = EntityAdapter.this;
			public Entity entity;
			public final CardItemBinding itemBinding;

			public EntityViewHolder(View itemView) {
				super(itemView);
				itemBinding = CardItemBinding.bind(itemView);
				// The click listener gets this holder, whose entity field onBindViewHolder sets
				// for the current position.
				itemView.setOnClickListener(new ItemClickListener(3, this));
			}
		}

		public class BaseViewHolder extends RecyclerView.ViewHolder {
			public BaseViewHolder(View itemView) {
				super(itemView);
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(
				ViewGroup parent, int viewType) {
			final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			RecyclerView.ViewHolder viewHolder = null;
			// getItemViewType returns 0 for every position, so each call takes case 0.
			switch (viewType) {
			case 0:
				View itemView = inflater.inflate(R.layout.entity_cell, parent, false);
				viewHolder = new EntityViewHolder(itemView);
				break;
			}
			return viewHolder;
		}

		@Override
		public final int getItemCount() {
			return SelectEntitiesActivity.this.visibleEntities.size();
		}

		@Override
		public final int getItemViewType(int position) {
			return 0;
		}

		@Override
		public final void onBindViewHolder(
				RecyclerView.ViewHolder holder, int position) {
			BaseViewHolder baseHolder = (BaseViewHolder) holder;
			if (baseHolder instanceof EntityAdapter.EntityViewHolder) {
				EntityAdapter.EntityViewHolder entityHolder = (EntityAdapter.EntityViewHolder) baseHolder;
				// Each bind, recycled holders included, picks a fresh random color: nextInt(4)
				// yields an index from 0 to 3 into cardColors.
				Entity entity = SelectEntitiesActivity.this.visibleEntities.get(position);
				entityHolder.entity = entity;

				// Show color if image failed to load
				entityHolder.itemBinding.imageRight.setBackgroundResource(cardColors[random.nextInt(
						cardColors.length)]);

				// Show caption text
				entityHolder.itemBinding.caption.setText(entity.name);
				// Entities without image_url start no load and keep the color; otherwise
				// ClearBackgroundCallback clears the color once Picasso succeeds and leaves it on
				// failure.
				if (entity.image_url != null) {
					RequestCreator requestCreator = Picasso.get().load(entity.image_url);
					requestCreator.noFade();
					// The drawable placeholder is used on API 23 and above, the legacy mipmap
					// below.
					int placeholderImage = Build.VERSION.SDK_INT > 22 ?
							R.drawable.image_placeholder : R.mipmap.image_placeholder_legacy;
					requestCreator.placeholder(ContextCompat.getDrawable(getActivity().getBaseContext(), placeholderImage));
					requestCreator.fit();
					requestCreator.centerCrop(Gravity.CENTER);
					requestCreator.into(entityHolder.itemBinding.imageRight, new ClearBackgroundCallback(entityHolder));
				}

				// Show check if an interest
				entityStore.ensureLoaded();
				int visibility = View.GONE;
				if (entityStore.interestIds.contains(entity.id)) {
					visibility = View.VISIBLE;
				}
				entityHolder.itemBinding.imageLeft.setVisibility(visibility);
			}
		}

		private SelectEntitiesActivity getActivity() {
			return SelectEntitiesActivity.this;
		}
	}

	public static final class SuggestionAdapter extends ArrayAdapter<String> {
		public SuggestionAdapter(Context context, ArrayList suggestionValues) {
			super(context, android.R.layout.select_dialog_item, suggestionValues);
		}

		// Show at most three suggestions.
		@Override
		public final int getCount() {
			// With 10 names matching, the dropdown lists 3; with 2 it lists 2.
			return Math.min(3, super.getCount());
		}
	}

	public static final class SingleSpanLookup extends GridLayoutManager.SpanSizeLookup {
		@Override
		public final int getSpanSize(int position) {
			// Every position takes one span, so no cell spans more than one column.
			return 1;
		}
	}
}
