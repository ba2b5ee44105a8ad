/*
 * Runs a news search screen in which text typed into an autocomplete field becomes a list of
 * pieces. The list starts with local rows: an entity header, recently read pieces and a pending
 * row. After a 500 ms pause a SearchNewsJob is queued. Responses and errors come back as EventBus
 * events on the main thread, where stale pages are dropped and the rest are merged into pieces,
 * with negative ids marking rows that are not news. lastQuery links these steps: runSearch sets
 * it, first pages for other queries are ignored, and clearing the field or retry resets it. A
 * second list, fed by ResultsAdapter, shows search history and popular suggestions, and
 * updateVisibility switches between the empty state and the results.
 */
package com.daldaro.hotgossip.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import actions.SearchRunnable;
import ads.AdsManager;
import binding.FooterBinding;
import app.clicklisteners.ActionClickListener2;
import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.api.job.FetchEntityInfoJob;
import com.daldaro.hotgossip.api.job.FetchEntitySuggestionsJob;
import com.daldaro.hotgossip.api.job.FetchSuggestionsJob;
import com.daldaro.hotgossip.api.job.GossipWorker;
import com.daldaro.hotgossip.api.job.SearchNewsJob;
import com.daldaro.hotgossip.api.response.EntitiesInfoResponse;
import com.daldaro.hotgossip.api.response.EntitiesResponse;
import com.daldaro.hotgossip.api.response.NewsResponse;
import com.daldaro.hotgossip.api.response.SearchNewsResponse;
import com.daldaro.hotgossip.api.response.SearchSuggestionResponse;
import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.util.NpaLinearLayoutManager;

import app.entity.EntityManager;
import app.events.EntitySelectedEvent;
import event.FetchErrorEvent;
import events.SearchQueryEvent;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import androidx.work.OneTimeWorkRequest;
import listeners.HeaderActionListener;
import listeners.RowClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.settings.AppConfig;
import app.settings.KeyboardHelper;
import tasks.ListTask;
import listeners.ClickDispatcher;

public class SearchNewsListFragment extends BaseNewsListFragment
        implements TextView.OnEditorActionListener {

    public static final int DEFAULT_OFFSET = 0;
    public EntityManager searchCache;
    public FooterBinding binding;
    public AutoCompleteTextView searchInput;
    public ImageView clearButton;
    public SuggestionAdapter suggestionAdapter;
    /**
     * Query of the last search started by runSearch, or null when none is recorded, in which case
     * the next runSearch call with any text starts a search; first-page responses for any other
     * query are discarded against it.
     */
    public String lastQuery;
    /**
     * Number of recently read pieces that onQueryChanged placed near the top of pieces, or -1 when
     * none are shown; onPieceRead uses it to split local rows from server rows.
     */
    public int historyCount = -1;
    public RecyclerView resultsView;
    public FrameLayout resultsContainer;
    public ConstraintLayout emptyStateContainer;
    /**
     * Last accepted search response, handed back to SearchNewsJob by loadMore to continue the same
     * search.
     */
    public SearchNewsResponse lastResponse;
    /**
     * Popular entity names shown under the suggested title of ResultsAdapter; onSuggestionsUpdated
     * replaces the list as a whole.
     */
    public AbstractList suggestions = new LinkedList<String>();
    public LinearLayout suggestionsContainer;
    /**
     * Pending debounced search; each new query cancels it before scheduling another, so only the
     * last query typed within 500 ms is searched.
     */
    public Timer debounceTimer;
    /**
     * Adapter of resultsView listing history entries and suggestions, kept apart from the base
     * adapter that shows pieces.
     */
    public ResultsAdapter listAdapter;

    @Override
    public void onPieceRead(final Piece piece) {

        // Index greater than historyCount, moved down one by an entity header row, counts as a
        // server result, otherwise a local one. With no header row, a title at 0 and 3 history
        // pieces at 1..3 log "search_local", and index 4 and on log "search". A piece not in pieces
        // gives -1, which is never above historyCount, so it logs local.
        if (pieces.indexOf(piece) > historyCount + (pieces.contains(new Piece(-9L)) ? 1 : 0)) {
            analytics.logPieceOpen(piece, "search");
        } else {
            analytics.logPieceOpen(piece, "search_local");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entity cache used for exact-name header lookup and for the autocomplete names.
        searchCache = EntityManager.getInstance(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_list;
    }

    public final TextWatcher queryWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The check is on untrimmed text, so the clear icon also shows while the field holds
            // only spaces.
            if (!s.toString().isEmpty()) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The trimmed text is compared with lastQuery, so adding trailing spaces to the
            // searched query starts no new search.
            String query = searchInput.getText().toString().trim();
            if(lastQuery == null || !lastQuery.equals(query)) {
                if (query != null && query.length() > 0) {
                    if (!query.equals(lastQuery)) {
                        onQueryChanged(query);
                    }
                } else {
                    // Clearing the text cancels a pending search and resets lastQuery, so typing
                    // the same query again searches again.
                    if (debounceTimer != null) {
                        debounceTimer.cancel();
                        debounceTimer = null;
                    }
                    lastQuery = null;
                    // With the list emptied, updateVisibility shows the empty state when the raw
                    // text is under three characters; three or more spaces leave both containers
                    // as they were.
                    pieces.clear();
                    updateVisibility();
                    adapter.refresh();
                }
            }
        }
    };

    public void onQueryChanged(final String query) {
        // hasMorePages stays false until onSearchNewsResponse sets it from response.has_more for
        // the new query.
        hasMorePages = false;

        List<Piece> resultsList = new ArrayList<Piece>();
        // An exact name match in the cache puts an entity header marker (-9) first and asks
        // FetchEntityInfoJob to refresh that entity; onEntityInfoUpdated later rebinds the header.
        headerEntity = searchCache.findByExactName(query);
        if(headerEntity != null) {
            //we have a cached result
            resultsList.add(new Piece(-9L));
            FetchEntityInfoJob.enqueueEntity(getContext(), headerEntity.id);
        }
        // Pieces opened earlier for this query are listed under a recently read title row (id -2).
        List<Piece> lastOpened = pieceManager.getLastOpened(query);

        if (lastOpened != null && lastOpened.size() > 0) {
            Piece tmp = new Piece();
            tmp.id = -2L;
            tmp.title = getString(R.string.title_recently_read);
            resultsList.add(tmp);
            resultsList.addAll(lastOpened);
            // onPieceRead uses this count to tell history rows from server results.
            historyCount = lastOpened.size();
        } else {
            historyCount = -1;
        }

        // Shorter queries show only local rows and never reach the server. Example: "ab" builds at
        // most the header and history rows, while "abc" also adds the pending row and schedules a
        // search.
        if (query.length() >= 3) {

            if (resultsList.size() > 0) {
                // The others-read separator is added only when local rows exist and the list being
                // replaced held at least one real piece with a positive id, such as results of the
                // previous query.
                int counter = 0;
                if(pieces != null && pieces.size() != 0) {
                    for (Piece p : pieces) {
                        if (p.id > 0L) counter++;
                    }
                }
                if(counter > 0) {
                    Piece separatorPiece = new Piece();
                    separatorPiece.id = -2L;
                    separatorPiece.title = getString(R.string.title_others_read);
                    resultsList.add(separatorPiece);
                }
            }
            // Row with id -1 marks a search in flight; onSearchNewsResponse removes it.
            Piece tmp = new Piece();
            tmp.id = -1L;
            resultsList.add(tmp);
            //debounce
            if(debounceTimer != null) {
                debounceTimer.cancel();
                debounceTimer = null;
            }
            debounceTimer = new Timer();
            debounceTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The search runs on the main thread, as the response handlers do.
                    runOnList(() -> runSearch(query));
                }
            }, 500);
        }

        // The whole list is replaced, so server results of the previous query disappear until the
        // new response arrives.
        pieces = resultsList;
        updateVisibility();
        adapter.refresh();
    }

    public void applyQuery(String query) {
        // setText fires queryWatcher, which may already call onQueryChanged; the direct call below
        // then cancels that call's timer and schedules its own, leaving one pending search.
        searchInput.setText(query);
        onQueryChanged(query);
        searchInput.clearFocus();
        KeyboardHelper.hideKeyboard(getActivity(), searchInput);
        // The applied query is stored in searchHistory, and listAdapter redraws so the history
        // section includes it.
        searchHistory.add(query);
        listAdapter.notifyDataSetChanged();
    }

    public void runSearch(String query) {
        // A query equal to lastQuery is searched again only while loading is set; otherwise
        // lastQuery is cleared. Example: runSearch("kim") twice with loading false queues one job
        // and leaves lastQuery null, so a third call searches again.
        if (query != null && (!query.equals(lastQuery) || loading)) {
            runOnList(new SearchRunnable(this, query));
            lastQuery = query;
            hasMorePages = false;
            Bundle bundle = analytics.createBundle(true);
            bundle.putString("query", query);
            analytics.logger.logEvent(bundle, "search");
            // Passes no previous response, unlike loadMore, which passes lastResponse to continue
            // from it.
            SearchNewsJob.enqueue(getContext(), query, null);
        } else {
            lastQuery = null;
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // The widget fields below are set here and stay null until this method has run.
        binding = FooterBinding.bind(v);
        this.searchInput = binding.searchBar.searchInput;
        this.clearButton = binding.searchBar.icon;
        this.resultsView = binding.fragmentList;
        this.resultsContainer = binding.container;
        this.emptyStateContainer = binding.emptytstateContainer;
        this.suggestionsContainer = binding.suggestionsContainer;

        clearButton.setOnClickListener(new ActionClickListener2(4, this));

        binding.label.setOnClickListener(new ClickDispatcher(7, this));

        searchInput.addTextChangedListener(queryWatcher);
        searchInput.setOnEditorActionListener(this);

        // The autocomplete list starts with cached entity names and opens after one typed
        // character; onEntitySuggestionsUpdated reloads it when new names arrive.
        suggestionAdapter = new SuggestionAdapter(getActivity(), searchCache.searchNames(null, false));
        searchInput.setThreshold(1);
        searchInput.setAdapter(suggestionAdapter);
        searchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a suggestion follows the same path as a sticky query: the text is set, a
                // search starts, the keyboard hides and the name is saved to history.
                String searchTerm = (String) suggestionAdapter.getItem(position);
                applyQuery(searchTerm);
            }
        });

        // Any change in the pieces list's scroll state takes focus from the field and hides the
        // keyboard.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                if (searchInput.hasFocus()){
                    searchInput.clearFocus();
                    KeyboardHelper.hideKeyboard(getActivity(), searchInput);
                }
            }
        });

        listAdapter = new ResultsAdapter();

        resultsView.setLayoutManager(new NpaLinearLayoutManager());
        resultsView.setAdapter(listAdapter);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuggestionsUpdated(SearchSuggestionResponse response) {
        // A new list replaces suggestions rather than being appended to, so each response shows
        // only its own popular names, in response order.
        suggestions = new ArrayList<String>();
        for (Entity e : response.popular) {
            suggestions.add(e.name);
        }

        // listAdapter re-reads suggestions through getItems, and updateVisibility shows or hides
        // the suggestions container.
        listAdapter.notifyDataSetChanged();
        updateVisibility();
    }

    public void updateVisibility() {
        // Non-empty pieces always show the results. With no pieces, the empty state appears only
        // for raw text under three characters; with three or more, both containers keep their
        // current visibility.
        if (pieces != null && pieces.size() > 0) {
            emptyStateContainer.setVisibility(View.GONE);
            resultsContainer.setVisibility(View.VISIBLE);
        } else {
            if(searchInput.getText().length() < 3) {
                emptyStateContainer.setVisibility(View.VISIBLE);
                resultsContainer.setVisibility(View.GONE);
            }
        }

        // The suggestions container depends only on suggestions, not on pieces or the text.
        suggestionsContainer.setVisibility((suggestions != null && suggestions.size() > 0 ? View.VISIBLE : View.GONE));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is handled; the trimmed text is compared with lastQuery, while the
        // untrimmed text is passed on.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardHelper.hideKeyboard(getActivity(), searchInput);
            searchInput.clearFocus();
            String query = searchInput.getText().toString();
            if (!query.trim().equals(lastQuery))
                onQueryChanged(query);
        }
        // Returning false lets the default editor action handling run as well.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEntityInfoUpdated(EntitiesInfoResponse response) {
        List<Entity> entities = response.entities;
        Entity entity;
        // Only the first entity of the response is considered.
        if (entities != null && entities.size() > 0) {
            entity = response.entities.get(0);
        } else {
            entity = null;
        }
        // The header is refreshed only for the entity it currently shows and only while the list
        // has rows, so replies for another query's entity are ignored.
        if (entity != null && entity.equals(headerEntity) && pieces.size() > 0) {
            headerEntity = entity;
            //refresh the entity header shown at the top of the results
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
            if (holder instanceof BaseNewsListFragment.BaseNewsAdapter.EntityHeaderHolder) {
                ((BaseNewsListFragment.BaseNewsAdapter.EntityHeaderHolder) holder).bindEntity(entity);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEntitySuggestionsUpdated(EntitiesResponse response) {
        // The response content is not read; the event only signals that the cache has new names,
        // which are re-read from searchCache.
        suggestionAdapter.clear();
        suggestionAdapter.addAll(searchCache.searchNames(null, false));
        suggestionAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFetchError(FetchErrorEvent event) {
        // Errors from other jobs, such as the suggestion fetches, are ignored here.
        if (SearchNewsJob.class.equals(event.jobClass)) {
            showError();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //search for the entity passed by a sticky event
        EntitySelectedEvent stickyEvent = EventBus.getDefault().getStickyEvent(EntitySelectedEvent.class);
        if (stickyEvent != null) {
            applyQuery(stickyEvent.entity.name);
            // Removing the sticky event keeps it from being applied again on the next resume.
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        } else if (searchInput.getText().length() == 0){
            //show keyboard when the search field is empty
            searchInput.requestFocus();
            InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
        }

        // Both suggestion fetches are queued again on every resume, each identified by its job
        // class and using GossipWorker's default constraints.
        GossipWorker.enqueueUnique(getContext(),
                new OneTimeWorkRequest.Builder(FetchSuggestionsJob.class).setConstraints(GossipWorker.getDefaultConstraints()).build(),
                FetchSuggestionsJob.class
        );

        GossipWorker.enqueueUnique(getContext(),
                new OneTimeWorkRequest.Builder(FetchEntitySuggestionsJob.class).setConstraints(GossipWorker.getDefaultConstraints()).build(),
                FetchEntitySuggestionsJob.class
        );

        updateVisibility();
        listAdapter.notifyDataSetChanged(); //re-read suggestions
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardHelper.hideKeyboard(getActivity(), searchInput);
    }

    @Override
    public String getNativeAdUnit() {
        return AppConfig.nativeSearchAdUnit;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsResponse(NewsResponse response) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickySearch(SearchQueryEvent response) {
        // EventBus delivers a sticky SearchQueryEvent on registration as well as when posted;
        // removing it afterwards keeps it from being applied twice.
        applyQuery(response.query);
        EventBus.getDefault().removeStickyEvent(response);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchNewsResponse(SearchNewsResponse response) {
        // loading and pendingResponse are cleared under the fragment's monitor.
        synchronized(this) {
            loading = false;
            pendingResponse = null;
        }

        // Pending (-1) and no-results (-7) rows are removed before the checks below.
        pieces.remove(new Piece(-1L));
        pieces.remove(new Piece(-7L));

        //check search header is correct, it is possible to have
        //multiple request in flight
        if (response.startOffset == 0 && (lastQuery == null || !response.query.equals(lastQuery))) {
            return;
        }

        // A later page is kept only if it was requested after the current last item, so pages from
        // an older or emptied list are discarded.
        if (response.startOffset != 0 && (getLastPiece() == null || response.lastId != getLastPiece().id)) {
            return;
        }

        // The merge works on a copy that is assigned back at the end, and news already in the list
        // are removed from the new batch, so an overlapping page adds no duplicates.
        List<Piece> pieces = new ArrayList<>(this.pieces);
        List<Piece> adList = new ArrayList<>(response.news);
        adList.removeAll(pieces);

        // An empty page ends paging and appends a no-results row (-7) carrying the query.
        if (response.news.size() == 0) {
            adList.add(new Piece(-7L, response.query));
            pieces.addAll(adList);
            this.pieces = pieces;

            updateVisibility();
            adapter.refresh();
            hasMorePages = false;
            return;
        } else {
            // An ad slot (-3) becomes the fourth row of the batch only when native search ads are
            // allowed and at least three new results remain. Example: five new pieces give a batch
            // of six with the ad at index 3.
            boolean canShowNativeAds = AppConfig.showNativeSearch && AdsManager.getInstance(getContext()).canShowAds();
            if (canShowNativeAds && adList.size() >= 3) {
                Piece adPiece = new Piece();
                adPiece.id = -3L;
                adList.add(3, adPiece);
            }

            //update pagination
            Piece lastPiece = BaseNewsListFragment.findLastPiece(adList);
            this.lastPiece = lastPiece != null ? lastPiece : this.lastPiece;
            pieces.addAll(prepareItems(adList));

            this.pieces = pieces;
            hasMorePages = response.has_more;

            updateVisibility();
            adapter.refresh();

            // Kept so that loadMore can request the following page.
            lastResponse = response;
        }
    }

    /** A failed search runs again. */
    @Override
    public void retry() {
        // Clearing lastQuery makes runSearch accept the same text again instead of skipping it.
        lastQuery = null;
        onQueryChanged(searchInput.getText().toString().trim());
    }

    @Override
    public void loadMore() {
        runOnList(new ListTask(6, this));
        // Without a last piece there is nothing to page from, so no request is sent and nothing is
        // logged.
        if (getLastPiece() == null) {
            return;
        }
        // The next page is requested for the last searched query, continuing from lastResponse.
        SearchNewsJob.enqueue(getContext(), lastQuery, lastResponse);
        Bundle bundle = analytics.createBundle(true);
        analytics.logger.logEvent(bundle, "load_more_search");
    }

    @Override
    public void onPieceClick(Piece piece, int position, boolean force) {
        // The force flag is always passed as true, and the query that produced the result is added
        // to search history.
        super.onPieceClick(piece, position, true);
        searchHistory.add(lastQuery);
    }

    /**
     * Lists the string rows built by getItems: an optional history title followed by search
     * history, then a suggested title followed by suggestions.
     */
    public final class ResultsAdapter extends RecyclerView.Adapter<ResultsAdapter.BaseRowHolder> {

        private final static int TYPE_TITLE_ACTION = 0;
        private final static int TYPE_TITLE = 1;
        private final static int TYPE_VALUE = 2;

        /**
         * Sentinel strings mark title rows in the string list, so any history entry or suggestion
         * equal to one would be drawn as a title.
         */
        private final String TITLE_HISTORY = "!!SUBS<>_TITLE_HISTORY";
        private final String TITLE_SUGGESTED = "!!SUBS<>_TITLE_SUGGESTED";

        @Override
        public int getItemViewType(int position) {
            ArrayList<String> items = getItems();

            // Positions past the list fall back to the plain title type.
            if (position >= items.size()) {
                return TYPE_TITLE;
            }

            String item = items.get(position);
            // Example: history [a, b] and suggestions [x] give [TITLE_HISTORY, a, b,
            // TITLE_SUGGESTED, x], so position 0 is TYPE_TITLE_ACTION, 3 is TYPE_TITLE and 4 is
            // TYPE_VALUE.
            if (TITLE_HISTORY.equals(item)) {
                return TYPE_TITLE_ACTION;
            }
            if (TITLE_SUGGESTED.equals(item)) {
                return TYPE_TITLE;
            }
            return TYPE_VALUE;
        }

        @Override
        public BaseRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view;

            BaseRowHolder holder = null;

            // Both title types share the header layout, and their holders set fixed text in their
            // constructors, so only value rows need binding.
            switch (viewType) {
                case TYPE_TITLE_ACTION:
                    view = inflater.inflate(R.layout.header_menu_item, parent, false);
                    holder = new HistoryTitleHolder(view);
                    break;
                case TYPE_TITLE:
                    view = inflater.inflate(R.layout.header_menu_item, parent, false);
                    holder = new TitleRowHolder(view);
                    break;
                case TYPE_VALUE:
                    // The root of simple_list_item_1 is a TextView, which TextRowHolder casts
                    // itemView to.
                    view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
                    holder = new TextRowHolder(view);
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(final BaseRowHolder holder, final int position) {
            int viewType = getItemViewType(position);

            if (viewType == TYPE_VALUE && holder instanceof TextRowHolder) {
                TextRowHolder textRowHolder = (TextRowHolder) holder;
                String text = (String) getItems().get(position);
                textRowHolder.titleView.setText(text);
            }
        }

        @Override
        public int getItemCount() {
            return getItems().size();
        }

        /**
         * Built anew on every call, so counts, types and bound text follow the current
         * searchHistory and suggestions. The suggested title is always present, so the count is at
         * least 1.
         */
        public ArrayList<String> getItems() {
            ArrayList<String> items = new ArrayList<>();

            int recentSize = searchHistory.getAll().size();
            if (recentSize > 0) {
                //recently opened
                items.add(TITLE_HISTORY);
                items.addAll(searchHistory.getAll());

            }
            items.add(TITLE_SUGGESTED); //suggestions
            items.addAll(suggestions);

            return items;
        }

        public class BaseRowHolder extends RecyclerView.ViewHolder {
            /**
             * Exposes the enclosing fragment to code that receives only the holder.
             */
            public final SearchNewsListFragment fragment = SearchNewsListFragment.this;

            public BaseRowHolder(View itemView) {
                super(itemView);
            }
        }

        public final class HistoryTitleHolder extends BaseRowHolder {
            public HistoryTitleHolder(View itemView) {
                super(itemView);
                ((TextView) itemView.findViewById(R.id.row_title)).setText(R.string.title_recent);
                TextView entityAction = itemView.findViewById(R.id.entity_action);
                // Unlike TitleRowHolder, which shares this layout, this header shows the action
                // view with the clear label.
                entityAction.setVisibility(View.VISIBLE);
                entityAction.setText(R.string.title_recent_clear);
                entityAction.setOnClickListener(new HeaderActionListener(4, this));
            }
        }

        public final class TitleRowHolder extends BaseRowHolder {
            public TitleRowHolder(View itemView) {
                super(itemView);
                ((TextView) itemView.findViewById(R.id.row_title)).setText(R.string.title_suggested);
            }
        }

        public final class TextRowHolder extends BaseRowHolder {

            public final TextView titleView;

            public TextRowHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView;
                itemView.setOnClickListener(new RowClickListener(4, this));
            }
        }
    }

}
