package com.daldaro.hotgossip.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daldaro.hotgossip.MainActivity;
import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.notification.NotificationCenter;
import com.daldaro.hotgossip.ui.view.DetailBottomSheet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.adapters.PieceListAdapter;
import app.callbacks.DetailSheetListener;
import app.clicklisteners.ActionClickListener;
import app.clicklisteners.ActionClickListener2;
import app.clicklisteners.BaseAdActivity;
import app.clicklisteners.DetailLongClickListener;
import app.clicklisteners.DetailTranslateCheckListener;
import app.clicklisteners.DispatchClickListener;
import app.clicklisteners.DispatchClickListener2;
import app.clicklisteners.EntityNotificationClickListener;
import app.clicklisteners.HideOnTouchListener;
import app.clicklisteners.MenuActionClickListener;
import app.clicklisteners.RetryClickListener;
import app.clicklisteners.ScrollProgressListener;
import app.clicklisteners.SnackbarUndoListener;
import app.clicklisteners.WebViewDisposeRunnable;
import app.entity.EntityManager;
import app.entity.PieceManager;
import app.settings.AppConfig;
import app.settings.AppPreferences;
import app.webview.ArticleWebView;
import binding.HomeScreenBinding;
import binding.RippleCardBinding;

/**
 * The article reader: the piece's page in a web view (or its offline copy when the device is
 * offline), the translate switch, the bottom sheet with its button, the follow-this-entity prompt
 * and the related pieces below the page.
 */
public class DetailActivity extends BaseAdActivity {
    public static final String EXTRA_URL = "detail.extra.url";
    public static final String EXTRA_FROM_NOTIFICATION = "detail.extra.from_notification";
    public static final String EXTRA_PIECE_ID = "detail.extra.piece_id";
    public static final String PREF_TRANSLATE = "pref_translate_websites_enabled";
    /**
     * Upper bound on the related list in loadRelated.
     */
    public static final int RELATED_COUNT = 5;
    /** Removes the page's fixed and sticky layers (pop-ups, walls) and lets the page scroll again. */
    public static final String REMOVE_OVERLAYS_JS = "(function(){var all=document.querySelectorAll('body *');"
            + "for(var i=0;i<all.length;i++){var p=getComputedStyle(all[i]).position;"
            + "if(p=='fixed'||p=='sticky'){all[i].remove();}}"
            + "document.body.style.overflow='auto';document.documentElement.style.overflow='auto';})()";

    public HomeScreenBinding binding;
    public ArticleWebView webView;
    public DetailBottomSheet sheet;
    public RelatedAdapter relatedAdapter;
    public RippleCardBinding notificationPrompt;

    public Piece piece;
    /** The page asked for, and the one the translate switch returns to. */
    public String url;
    public String originalUrl;
    public boolean fromNotification;

    public AppPreferences settings;
    public PieceManager pieceManager;
    public NotificationCenter notificationCenter;

    public ProgressBar progressBar;
    public View overlay;
    public ExtendedFloatingActionButton bottomSheetButton;
    public BottomSheetBehavior<DetailBottomSheet> bottomSheetBehavior;
    public Snackbar errorSnackbar;
    public boolean loadFailed;

    /** Scroll range of the article in pixels; 0 or less while unknown. */
    public int contentHeight;
    public boolean scroll25Logged;
    public boolean scroll50Logged;
    public boolean scroll75Logged;
    public boolean bottomSheetButtonLogged;

    /** Once the sheet button shows, a user who never opened the sheet gets the hint overlay. */
    public final ExtendedFloatingActionButton.OnChangedCallback fabCallback = new ExtendedFloatingActionButton.OnChangedCallback() {
        @Override
        public void onShown(ExtendedFloatingActionButton button) {
            if (settings.prefs.getInt("pref_bottom_sheet_open", 0) == 0) {
                overlay.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Registered as a field initializer because registerForActivityResult has to run before the
     * activity is started.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> enableEntityNotification(granted));

    /** The reader for url; piece, when known, gives the sheet, the prompt and the related list. */
    public static Intent createIntent(Context context, String url, boolean fromNotification, Piece piece) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_FROM_NOTIFICATION, fromNotification);
        // Without a piece no id is written; onCreate reads the default 0 and then looks the piece
        // up by url.
        if (piece != null) {
            intent.putExtra(EXTRA_PIECE_ID, piece.id);
        }
        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        settings = AppPreferences.getInstance(this);
        pieceManager = PieceManager.getInstance(this);
        notificationCenter = NotificationCenter.getInstance(this);

        View root = getLayoutInflater().inflate(R.layout.activity_detail, null);
        setContentView(root);
        binding = HomeScreenBinding.bind(root);
        setSupportActionBar(binding.toolbar);
        progressBar = binding.loadingBar;
        overlay = binding.overlay;
        bottomSheetButton = binding.fab;
        sheet = binding.detailSheet.sheet;
        bottomSheetBehavior = sheet.behavior;
        // The sheet starts hidden; its button opens it.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        sheet.setListener(new DetailSheetListener(this));

        webView = new ArticleWebView(this);
        // WRAP_CONTENT lets the web view grow to the page height, so the outer scroll view does
        // the scrolling and refreshContent can measure the range from getBottom().
        binding.frameContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView.setWebViewClient(new WebCallback(this));
        webView.setWebChromeClient(new JsDialogBlocker());
        webView.setOnLongClickListener(new DetailLongClickListener());

        binding.scrollView.setOnScrollChangeListener(new ScrollProgressListener(this));
        bottomSheetButton.setOnClickListener(new MenuActionClickListener(0, this));
        binding.menuButton.setOnClickListener(new MenuActionClickListener(0, this));
        binding.backButton.setOnClickListener(new ActionClickListener2(0, this));
        binding.actionButton.setOnClickListener(new DispatchClickListener(1, this));
        binding.retryButton.setOnClickListener(new RetryClickListener(this, 0));
        binding.primaryButton.setOnClickListener(new RetryClickListener(this, 1));
        // The touch listener consumes every touch; the click listener serves accessibility clicks.
        overlay.setOnTouchListener(new HideOnTouchListener(this));
        overlay.setOnClickListener(new DispatchClickListener2(0, this));
        // The saved state is set before the listener, so opening the screen reloads nothing.
        binding.toggle.setChecked(settings.prefs.getBoolean(PREF_TRANSLATE, false));
        binding.toggle.setOnCheckedChangeListener(new DetailTranslateCheckListener(this));

        relatedAdapter = new RelatedAdapter(this);
        binding.mainList.setLayoutManager(new LinearLayoutManager(this));
        // The related list scrolls with the outer scroll view, not on its own.
        binding.mainList.setNestedScrollingEnabled(false);
        binding.mainList.setAdapter(relatedAdapter);

        Intent intent = getIntent();
        fromNotification = intent.getBooleanExtra(EXTRA_FROM_NOTIFICATION, false);
        String link = intent.getStringExtra(EXTRA_URL);
        long id = intent.getLongExtra(EXTRA_PIECE_ID, 0);
        // 0 means no piece id came with the intent.
        Piece found = id != 0 ? pieceManager.getPieceById(id) : null;
        if (found == null && link != null) {
            found = pieceManager.getPieceByUrl(link);
        }
        if (found != null) {
            showPiece(found);
        } else {
            // A bare link: the sheet offers share and the topics found in it.
            getSupportActionBar().setTitle(Uri.parse(link).getHost());
            sheet.title = link;
            sheet.link = link;
            sheet.bindContent();
        }
        // Logged after showPiece, so news_id is present whenever the piece was found.
        logOpen(link);
        loadArticle(link);
    }

    /** Shows piece: title, sheet, follow prompt and related list, and marks it opened. */
    public void showPiece(Piece piece) {
        this.piece = piece;
        getSupportActionBar().setTitle(piece.source != null ? piece.source : Uri.parse(piece.link).getHost());
        sheet.setPiece(piece);
        piece.last_opened = new Date();
        pieceManager.savePieces(Collections.singletonList(piece), true);
        // A read-later piece is done once read; the snackbar can put it back.
        pieceManager.getReadLaterPieces();
        // remove is true only when the piece was in the list, so the snackbar shows only for
        // read-later pieces.
        if (pieceManager.readLaterPieces.remove(piece)) {
            pieceManager.saveReadLater();
            Snackbar bar = Snackbar.make(binding.rootLayout, R.string.read_later_removed, Snackbar.LENGTH_LONG);
            bar.setAction(R.string.undo, new SnackbarUndoListener(this, piece, bar));
            bar.show();
        }
        showNotificationPrompt();
        loadRelated();
        // A related piece opens in this same screen, so the view goes back to the top.
        binding.scrollView.scrollTo(0, 0);
    }

    /** Loads url, or the piece's offline copy when the device is offline and one exists. */
    public void loadArticle(String url) {
        this.url = url;
        this.originalUrl = url;
        progressBar.setVisibility(View.VISIBLE);
        // The offline copy is used only when there is one and no network is connected. Otherwise
        // the translate setting decides between the translated page and url itself.
        if (piece != null && piece.downloaded_url != null && !isOnline()) {
            webView.loadUrl(piece.downloaded_url);
        } else if (settings.prefs.getBoolean(PREF_TRANSLATE, false)) {
            webView.loadUrl(AppConfig.getTranslatedPageUrl(url));
        } else {
            webView.loadUrl(url);
        }
    }

    public boolean isOnline() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network (null) counts as offline.
        return info != null && info.isConnected();
    }

    public void logOpen(String link) {
        Bundle bundle = analytics.createBundle(true);
        bundle.putString("url", link);
        if (piece != null) {
            bundle.putLong("news_id", piece.id);
        }
        bundle.putBoolean("from_notification", fromNotification);
        analytics.logger.logEvent(bundle, "detail_open");
    }

    /** The main frame failed: the error view (with the offline copy when there is one) and a retry snackbar. */
    public void showLoadError() {
        loadFailed = true;
        progressBar.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.VISIBLE);
        // The second button leads to the offline copy, so it shows only when one exists.
        binding.primaryButton.setVisibility(piece != null && piece.downloaded_url != null ? View.VISIBLE : View.GONE);
        // Indefinite, so it stays until prepareReload dismisses it.
        errorSnackbar = Snackbar.make(binding.rootLayout, R.string.detail_load_error, Snackbar.LENGTH_INDEFINITE);
        errorSnackbar.setAction(R.string.retry, new RetryClickListener(this, 0));
        errorSnackbar.show();
    }

    /** Clears the error state before the page is loaded again. */
    public void resetLoadState() {
        loadFailed = false;
        binding.bottomLayout.setVisibility(View.GONE);
    }

    /** What a reload needs before it starts: the load state reset and the error snackbar dismissed. */
    public void prepareReload() {
        resetLoadState();
        if (errorSnackbar != null) {
            errorSnackbar.dismiss();
            // Cleared so a second prepareReload does not dismiss it again.
            errorSnackbar = null;
        }
    }

    /** A new page starts: the depth events may be logged again and the button waits for the scroll. */
    public void resetScrollProgress() {
        // 0 marks the height as unknown until refreshContent measures it.
        contentHeight = 0;
        scroll25Logged = false;
        scroll50Logged = false;
        scroll75Logged = false;
        bottomSheetButtonLogged = false;
        bottomSheetButton.hide();
    }

    /** Measures the article's scroll range once its page has been laid out. */
    public void refreshContent() {
        progressBar.setVisibility(View.GONE);
        // Example: web view bottom at 5000 px with a scroll view 1800 px tall gives 3200 px. A
        // page shorter than the screen gives 0 or less.
        contentHeight = webView.getBottom() - binding.scrollView.getHeight();
    }

    public void removeOverlays() {
        webView.evaluateJavascript(REMOVE_OVERLAYS_JS, null);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /** Leaves the reader; opened from a notification with nothing behind, it goes to the main screen. */
    public void handleActionClick() {
        // A notification may start the reader as the only activity of its task. The main screen is
        // started first so leaving does not close the app.
        if (fromNotification && isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        handleActionClick();
    }

    public Long firstEntityId() {
        // The first of the piece's entities, or null when there is no piece or it has no entities.
        return piece != null && piece.entities != null && !piece.entities.isEmpty() ? piece.entities.get(0) : null;
    }

    /** Offers to follow the piece's first entity when it is known. */
    public void showNotificationPrompt() {
        Long id = firstEntityId();
        Entity entity = id == null ? null : EntityManager.getInstance(this).getEntityById(id);
        // Without a known entity that has a name, the prompt area stays hidden.
        if (entity == null || entity.name == null) {
            binding.fragmentHost.setVisibility(View.GONE);
            return;
        }
        // The card is inflated once and reused when another piece is shown in this screen.
        if (notificationPrompt == null) {
            View card = getLayoutInflater().inflate(R.layout.entity_prompt_card, binding.fragmentHost, false);
            binding.fragmentHost.addView(card);
            notificationPrompt = RippleCardBinding.bind(card);
            notificationPrompt.closeButton.setOnClickListener(new EntityNotificationClickListener(this, 0));
            notificationPrompt.followButton.setOnClickListener(new EntityNotificationClickListener(this, 1));
        }
        notificationPrompt.nameText.setText(entity.name);
        notificationPrompt.detailText.setText(getString(R.string.entity_prompt_detail, entity.name));
        if (entity.image_url != null) {
            Picasso.get().load(entity.image_url).into(notificationPrompt.image);
        }
        updateNotificationButton();
        binding.fragmentHost.setVisibility(View.VISIBLE);
    }

    public void dismissNotificationPrompt() {
        binding.fragmentHost.setVisibility(View.GONE);
    }

    /** The follow button and status follow whether the entity is in the notification list. */
    public void updateNotificationButton() {
        Long id = firstEntityId();
        // Following is true only for a known id that is in the notification list.
        boolean following = id != null && notificationCenter.getEntityNotificationList().contains(id);
        notificationPrompt.followButton.setText(following ? R.string.entity_unfollow : R.string.entity_follow);
        notificationPrompt.statusText.setText(following ? getString(R.string.entity_following, notificationPrompt.nameText.getText()) : "");
    }

    /** Adds the piece's first entity to the notification list once the permission is granted. */
    public void enableEntityNotification(boolean granted) {
        Long id = firstEntityId();
        List<Long> list = notificationCenter.getEntityNotificationList();
        // The id is added only when permission was granted, and never twice.
        if (granted && id != null && !list.contains(id)) {
            list.add(id);
            // The whole list is written back as JSON.
            notificationCenter.preferences.edit().putString("pref_entity_notification_list", notificationCenter.gson.toJson(list)).apply();
        }
        // The prompt may never have been built, since it only exists after showPiece found an
        // entity.
        if (notificationPrompt != null) {
            updateNotificationButton();
        }
    }

    /** Up to RELATED_COUNT of the latest stored pieces sharing an entity with the piece. */
    public void loadRelated() {
        List<Piece> related = new ArrayList<>();
        if (piece != null && piece.entities != null && !piece.entities.isEmpty()) {
            // Pieces are taken in the order getLatestPieces returns them, and the scan stops at
            // the RELATED_COUNT-th match.
            for (Piece other : pieceManager.getLatestPieces()) {
                // Leaves out the piece itself; a match shares at least one entity with it.
                if (!other.equals(piece) && other.entities != null && !Collections.disjoint(other.entities, piece.entities)) {
                    related.add(other);
                    if (related.size() == RELATED_COUNT) {
                        break;
                    }
                }
            }
        }
        relatedAdapter.pieces = related;
        relatedAdapter.notifyDataSetChanged();
        // With no related pieces, both the heading and the list are hidden.
        int visibility = related.isEmpty() ? View.GONE : View.VISIBLE;
        binding.subtitle.setVisibility(visibility);
        binding.mainList.setVisibility(visibility);
    }

    @Override
    public void onDestroy() {
        // The web view leaves the layout at once. The runnable is posted, so it runs after
        // onDestroy has returned.
        binding.frameContainer.removeView(webView);
        handler.post(new WebViewDisposeRunnable(0, webView));
        super.onDestroy();
    }

    /** The related pieces; a tap opens the piece in this screen. */
    public static final class RelatedAdapter extends PieceListAdapter {
        public final DetailActivity activity;

        public RelatedAdapter(DetailActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemHolder holder = super.onCreateViewHolder(parent, viewType);
            // Set once when the holder is created, not on each bind.
            holder.itemView.setOnClickListener(new ActionClickListener(1, holder));
            return holder;
        }
    }

    /** Follows the page load: progress, a failed main frame, and the page's height once loaded. */
    public static final class WebCallback extends WebViewClient {
        public final DetailActivity activity;

        public WebCallback(DetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The height settles after the page's layout, so it is measured a moment later.
            activity.handler.postDelayed(new WebViewDisposeRunnable(1, this), 500);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Failed images, scripts and frames are ignored; only a failed page shows the error.
            if (request.isForMainFrame()) {
                activity.showLoadError();
            }
        }
    }
}
