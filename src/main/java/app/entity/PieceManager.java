/*
 * Keeps news pieces in an ORMLite database and tracks the user's favorites, read-later and
 * interest lists. Favorites exist twice: as SavedPiece rows and as a JSON id list in shared
 * preferences. Read-later and interest lists are JSON id lists in preferences that are resolved
 * against the piece table. Each list is loaded lazily into a field on first use and then served
 * from that cache, so changes must go through the methods that update both the cache and storage.
 * Favorite changes post FavoritesUpdatedEvent on EventBus and log analytics. The class also
 * upserts incoming pieces, merging them with stored copies, and prunes old pieces that were never
 * opened.
 */
package app.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.database.model.SavedPiece;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import analytics.AnalyticsTracker;
import billing.BillingManager;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import database.DatabaseHelper;
import org.greenrobot.eventbus.EventBus;
import rd.FavoritesUpdatedEvent;

public final class PieceManager {
    /**
     * Set by the first getInstance call and reused afterwards, so the context passed to that first
     * call is the one kept.
     */
    public static PieceManager instance;

    public final Gson gson;

    /**
     * SavedPiece rows in descending saved_order, so index 0 is the newest; set by loadFavorites.
     */
    public List<SavedPiece> savedPieces;

    /**
     * Null until getReadLaterPieces resolves the stored ids; saveReadLater needs it loaded.
     */
    public List<Piece> readLaterPieces;
    public List<Piece> interestPieces;
    /**
     * Mirror of the JSON under piece_prefs_favorite_ids; it can differ in size from favorites
     * until syncFavoriteIds rewrites it.
     */
    public List<Long> favoriteIds;

    /**
     * Pieces of savedPieces in the same order, minus rows whose piece is missing; null means not
     * loaded yet or the last load failed.
     */
    public LinkedList favorites;

    public final BillingManager session;

    public final DatabaseHelper database;
    public final Dao<Piece, Long> pieceDao;
    public final Dao<SavedPiece, Long> savedPieceDao;

    public final SharedPreferences prefs;
    public final Context context;

    /**
     * Filled from preferences on the first getBlockedSources call.
     */
    public Set<String> blockedSources = null;

    /**
     * Reuses the DatabaseHelper singleton and creates each DAO there only once; if creation
     * throws, the error is just logged and the matching DAO field here is null.
     */
    public PieceManager(Context context) {

        if (DatabaseHelper.instance == null) {
            DatabaseHelper.instance = new DatabaseHelper(context);
        }
        this.database = DatabaseHelper.instance;
        try {
            if (this.database.pieceDao == null) {
                this.database.pieceDao = DaoManager.createDao(this.database.getConnectionSource(), Piece.class);
            }
        } catch (Exception ex) {
            Log.d(this.database.tag, "getPieceDao", ex);
        }
        this.pieceDao = this.database.pieceDao;
        try {
            if (this.database.savedPieceDao == null) {
                this.database.savedPieceDao = DaoManager.createDao(this.database.getConnectionSource(), SavedPiece.class);
            }
        } catch (Exception ex) {
            Log.d(this.database.tag, "getPieceDao", ex);
        }
        this.savedPieceDao = this.database.savedPieceDao;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;
        this.gson = new Gson();
        this.session = BillingManager.getInstance(context);
    }

    public static PieceManager getInstance(Context context) {

        if (instance == null) {

            instance = new PieceManager(context);
        }
        return instance;
    }

    /**
     * Loads favorites if needed, writes a new SavedPiece row, then prepends to both cached lists
     * and appends the id to favoriteIds when absent, persisting the ids as JSON. The analytics
     * block sits after the try, so with notify it runs whether or not the write succeeded.
     */
    public final void addFavorite(Piece piece, boolean notify) {

        Bundle bundle;

        if (this.favorites == null) {

            loadFavorites();
        }
        // A failed load leaves favorites null: nothing is added.
        if (piece != null && this.favorites != null) {

            SavedPiece savedPiece = new SavedPiece();
            savedPiece.news_id = piece.id;
            // The new entry goes one above the saved_order of the current head, so it comes first
            // after a reload. With an empty list it keeps the default value.
            if (this.savedPieces.size() > 0) {

                // E.g. a head with saved_order 7 gives 8.
                savedPiece.saved_order = this.savedPieces.get(0).saved_order + 1;
            }

            try {
                this.savedPieceDao.createOrUpdate(savedPiece);
                // Both lists are prepended together and only after the database write succeeds.
                this.savedPieces.add(0, savedPiece);
                this.favorites.add(0, piece);
                if (!this.favoriteIds.contains(piece.id)) {
                    this.favoriteIds.add(piece.id);
                    Gson gson = this.gson;
                    this.prefs.edit().putString("piece_prefs_favorite_ids", gson.toJson(this.favoriteIds)).apply();
                }

                if (notify) {

                    // Subscribers get the live favorites list, not a copy.
                    EventBus.getDefault().post(new FavoritesUpdatedEvent(this.favorites));
                }

            } catch (Exception ex) {

                Log.d("PieceManager", "addFavorite", ex);
            }

            if (notify) {

                AnalyticsTracker tracker = AnalyticsTracker.getInstance(this.context);
                bundle = tracker.createBundle(true);
                bundle.putLong("news_id", piece.id);
                bundle.putString("url", piece.link);
                AnalyticsTracker.addCommonParams(bundle);
                AnalyticsTracker.EventLogger analytics = tracker.logger;
                analytics.logEvent(bundle, "favorite_added");
                // loadFavorites hits the cache here and returns a copy, so the count is the
                // current size of favorites.
                analytics.setUserProperty("favorite_count", "" + loadFavorites().size());

                //FACEBOOK ANALYTICS
                Bundle params = new Bundle();
                params.putString("fb_content_type", "favorite");
                params.putLong("fb_content_id", piece.id);
                tracker.facebookLogger.logEvent(params, "fb_mobile_content_view");
            }
        }
    }

    /**
     * Non-subscribers may hold at most 5 read-later pieces: a size of 4 allows the add and reaches
     * 5, while a size of 5 returns false. The piece is appended without a duplicate check, and the
     * whole id list is rewritten.
     */
    public final boolean addReadLater(Piece piece) {
        if (session.isSubscribed() || getReadLaterPieces().size() < 5) {
            // Loads the cached list when the size check was skipped.
            getReadLaterPieces();
            readLaterPieces.add(piece);
            saveReadLater();
            return true;
        }
        return false;
    }

    public final void deleteStalePieces() throws SQLException {

        // Ensures favoriteIds is set so the queries can exclude favorites; the ids come from
        // preferences even if loading the rows fails.
        loadFavorites();
        List<Long> currentFavoriteIds = favoriteIds;
        // Five days back
        Date listDeadline = new Date(System.currentTimeMillis() - 432000000L);

        // Old pieces that were never opened are pruned once more than 10000 of them match
        Where<Piece, Long> query = this.pieceDao.queryBuilder().where();
        query.notIn("id", currentFavoriteIds);
        query.and();
        query.lt("updated", listDeadline);
        query.and();
        query.isNull("last_opened");

        // With 10000 or fewer matches nothing is removed; above that, every match is deleted, not
        // just the excess. The delete builder repeats the same three conditions.
        if (query.countOf() > 10000) {

            DeleteBuilder<Piece, Long> deleter = this.pieceDao.deleteBuilder();
            Where<Piece, Long> query2 = deleter.where();
            query2.notIn("id", currentFavoriteIds);
            query2.and();
            query2.lt("updated", listDeadline);
            query2.and();
            query2.isNull("last_opened");
            deleter.delete();
        }
    }

    /**
     * Returns an empty set when the key is absent; the set obtained from preferences is cached as
     * is.
     */
    public final Set<String> getBlockedSources() {

        if (this.blockedSources == null) {

            Set<String> defaultSources = new HashSet<String>();
            this.blockedSources = this.prefs.getStringSet("piece_prefs_blocked_sources", defaultSources);
        }
        return this.blockedSources;
    }

    /**
     * On the first call it parses the stored ids, defaulting to "[]" and turning a null parse into
     * an empty list. It then reads the saved rows newest first and resolves each to a Piece. On
     * any exception it resets favorites to null, so the next call retries, and returns an empty
     * list. Both paths return a new list, so callers never hold the cache.
     */
    public final LinkedList loadFavorites() {

        if (this.favorites == null) {

            String json = this.prefs.getString("piece_prefs_favorite_ids", "[]");
            final TypeToken<List<Long>> listType = new LongListTypeToken();
            this.favoriteIds = this.gson.fromJson(json, listType.getType());
            if (this.favoriteIds == null) {
                this.favoriteIds = new ArrayList<Long>();
            }

            try {
                this.favorites = new LinkedList<Piece>();
                QueryBuilder<SavedPiece, Long> builder = this.savedPieceDao.queryBuilder();
                builder.orderBy("saved_order", false);
                this.savedPieces = builder.query();
                if (this.savedPieces == null) {
                    this.savedPieces = new LinkedList<SavedPiece>();
                }

                for (SavedPiece savedPiece : this.savedPieces) {

                    Piece piece = this.pieceDao.queryForId(savedPiece.news_id);
                    if (piece != null) {
                        this.favorites.add(piece);
                    }
                }

            } catch (Exception ex) {

                Log.d("PieceManager", "getFavorites", ex);
                this.favorites = null;
                return new LinkedList<Piece>();
            }
            // Stored ids and saved pieces disagree
            if (this.favoriteIds.size() > this.favorites.size() || this.favoriteIds.size() < this.favorites.size()) {

                // The stored ids follow the saved rows again, on a new thread.
                new Thread(this::syncFavoriteIds).start();
            }
        }

        return new LinkedList<Piece>(this.favorites);
    }

    /**
     * Returns the 100 most recently updated pieces, newest first, or an empty list on error.
     */
    public final List<Piece> getLatestPieces() {
        try {

            List<Piece> pieces = null;
            QueryBuilder<Piece, Long> builder = pieceDao.queryBuilder();
            builder.orderBy("updated", false);
            builder.limit(100L);
            pieces = builder.query();
            return pieces;

        } catch (Exception ex) {

            Log.d("PieceManager", "updateNews", ex);
        }

        return new LinkedList<Piece>();
    }

    /**
     * Returns null both when no row has the id and when the query throws.
     */
    public final Piece getPieceById(long id) {

        try {

            return this.pieceDao.queryForId(id);

        } catch (Exception ex) {

            Log.d("PieceManager", "getPieceById", ex);
        }

        return null;
    }

    /**
     * Returns the first piece whose link equals url, or null when none matches or on error.
     */
    public final Piece getPieceByUrl(String url) {

        try {

            Where<Piece, Long> query = this.pieceDao.queryBuilder().where();
            query.eq("link", url);

            return query.queryForFirst();

        } catch (Exception ex) {

            Log.d("PieceManager", "getPieceByURL", ex);
        }

        return null;
    }

    /**
     * The result follows the order of ids and skips ids with no row. One probe Piece is reused,
     * with only its id changed, and matches are found through Piece.equals. A repeated id yields a
     * repeated entry. For example, ids [3, 1, 9] with rows 1 and 3 give [piece 3, piece 1]. Unlike
     * most getters here, it returns null on error.
     */
    public final ArrayList<Piece> getPiecesByIds(ArrayList<Long> ids) {
        try {

            ArrayList<Piece> pieceSet = new ArrayList<Piece>();
            Where<Piece, Long> query = this.pieceDao.queryBuilder().where();
            query.in("id", ids);
            List<Piece> pieces = query.query();
            Piece piece = new Piece();
            for (Long l : ids) {
                piece.id = l.longValue();
                int index = pieces.indexOf(piece);
                if (index >= 0) {
                    pieceSet.add(pieces.get(index));
                }
            }

            return pieceSet;

        } catch (Exception ex) {

            Log.d("PieceManager", "getPiecesByIds", ex);
        }

        return null;
    }

    /**
     * Returns the piece with the largest updated value strictly below that of the given piece, or
     * null if none is older or on error.
     */
    public final Piece findPieceByUpdated(Piece piece) {

        try {

            QueryBuilder<Piece, Long> builder = this.pieceDao.queryBuilder();
            builder.orderBy("updated", false);
            Where<Piece, Long> query = builder.where();
            query.lt("updated", piece.updated);
            return query.queryForFirst();

        } catch (Exception ex) {

            Log.d("PieceManager", "getPieceByURL", ex);
        }

        return null;
    }

    /**
     * The opened pieces whose title contains the query, the last opened first. Returns an empty
     * list on error.
     */
    public final List<Piece> getLastOpened(String query) {

        try {

            QueryBuilder<Piece, Long> builder = this.pieceDao.queryBuilder();
            builder.orderBy("last_opened", false);
            // SelectArg binds the pattern as a parameter; % and _ inside query still act as LIKE
            // wildcards.
            builder.where().isNotNull("last_opened").and().like("title", new SelectArg("%" + query + "%"));
            return builder.query();

        } catch (Exception ex) {

            Log.d("PieceManager", "getLastOpened", ex);
        }

        return new LinkedList<Piece>();
    }

    /**
     * The first call resolves the stored ids with one IN query and maps the rows by id. It then
     * walks the ids in their stored order, so the list keeps the user's order. An SQLException is
     * rethrown unchecked, and a copy of the cache is returned.
     */
    public final ArrayList<Piece> getReadLaterPieces() {
        if (this.readLaterPieces == null) {
            String json = this.prefs.getString("piece_prefs_read_later_ids", "[]");
            final TypeToken<List<Long>> listType = new ReadLaterIdsTypeToken();
            List<Long> read_later_ids = this.gson.fromJson(json, listType.getType());
            try {
                Map<Long, Piece> pieceMap = (Map) this.pieceDao.queryBuilder().where().in("id", read_later_ids).query().stream().collect(Collectors.toMap(new PieceIdFunction(), Function.identity()));
                this.readLaterPieces = (List) read_later_ids.stream().map(pieceMap::get).filter(new PieceFilter(0)).collect(Collectors.toList());
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
        return new ArrayList<Piece>(this.readLaterPieces);
    }

    /**
     * Works like getReadLaterPieces, with ids that have no row dropped by the nonNull filter;
     * unlike it, this returns the cached list itself.
     */
    public final List<Piece> getUserInterestPieces() {
        if (interestPieces == null) {
            String json = this.prefs.getString("piece_prefs_user_interest_ids", "[]");
            final TypeToken<List<Long>> listType = new UserInterestIdsTypeToken();
            List<Long> interest_ids = this.gson.fromJson(json, listType.getType());
            try {
                Map<Long, Piece> pieceMap = (Map) this.pieceDao.queryBuilder().where().in("id", interest_ids).query().stream().collect(Collectors.toMap(new PieceIdMapper2(), Function.identity()));
                interestPieces = interest_ids.stream().map(pieceMap::get).filter(Objects::nonNull).collect(Collectors.toList());
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
        return interestPieces;
    }

    /**
     * Loads favorites if needed; the membership test uses Piece.equals.
     */
    public final boolean isFavorite(Piece piece) {

        return this.loadFavorites().contains(piece);
    }

    /**
     * When favorite is true, the piece is added back as a favorite (with notify) instead of
     * removed.
     */
    public final void setFavorite(Piece piece, boolean favorite) {

        Bundle bundle;

        if (favorite) {

            this.addFavorite(piece, true);

        } else {

            if (this.favorites == null) {

                this.loadFavorites();
            }
            if (piece != null && this.favorites != null) {

                SavedPiece tempSavedPiece = new SavedPiece();
                tempSavedPiece.news_id = piece.id;
                // favorites skips saved rows whose piece is gone, so the piece is removed from it
                // by Piece.equals, not by the index found in savedPieces. indexOf on a probe with
                // only news_id set relies on SavedPiece.equals.
                int index = this.savedPieces.indexOf(tempSavedPiece);

                // When no saved row matches, nothing changes and no event or analytics is
                // produced.
                if (index >= 0) {

                    this.savedPieces.remove(index);
                    this.favorites.remove(piece);

                    try {

                        this.savedPieceDao.delete(tempSavedPiece);
                        // Rebuilds favoriteIds from the updated favorites, so the stored ids drop
                        // the removed piece.
                        syncFavoriteIds();
                        EventBus.getDefault().post(new FavoritesUpdatedEvent(this.favorites));

                    } catch (Exception ex) {

                        Log.d("PieceManager", "setFavorite", ex);
                    }

                    AnalyticsTracker tracker = AnalyticsTracker.getInstance(this.context);
                    bundle = tracker.createBundle(true);
                    bundle.putLong("news_id", piece.id);
                    bundle.putString("url", piece.link);
                    AnalyticsTracker.addCommonParams(bundle);
                    AnalyticsTracker.EventLogger analytics = tracker.logger;
                    analytics.logEvent(bundle, "favorite_removed");
                    analytics.setUserProperty("favorite_count", "" + loadFavorites().size());
                }
            }
        }
    }

    /**
     * For each piece, an existing row is passed to copyFromOld along with isOnline before the
     * upsert. A failure is logged per piece, so the remaining pieces are still saved.
     */
    public final void savePieces(List<Piece> pieces, boolean isOnline) {

        Dao<Piece, Long> dao = this.pieceDao;
        for (Piece newsPiece : pieces) {

            try {

                Piece oldPiece = dao.queryForId(newsPiece.id);
                if (oldPiece != null) {

                    newsPiece.copyFromOld(oldPiece, isOnline);
                }
                dao.createOrUpdate(newsPiece);

            } catch (Exception ex) {

                Log.d("PieceManager", "updateNews", ex);
            }
        }
    }

    /** Stores the ids of the favorites that the saved rows hold. */
    public final void syncFavoriteIds() {
        List<Long> ids = new ArrayList<Long>();
        // Iterates over a copy of favorites; this method is also run on a background thread
        // started by loadFavorites.
        for (Piece piece : new LinkedList<Piece>(this.favorites)) {
            ids.add(piece.id);
        }
        this.favoriteIds = ids;
        this.prefs.edit().putString("piece_prefs_favorite_ids", this.gson.toJson(ids)).apply();
    }

    public final void saveReadLater() {

        SharedPreferences.Editor edit = this.prefs.edit();
        // Rewrites the complete id list from readLaterPieces in list order; apply writes to
        // preferences asynchronously.
        Object ids = readLaterPieces.stream().map(new PieceIdMapper()).collect(Collectors.toList());
        edit.putString("piece_prefs_read_later_ids", this.gson.toJson(ids)).apply();
    }
}
