/*
 * Caches every Entity row from the ORMLite table in a map keyed by id, and answers name searches
 * and name spotting in free text from that map. The user's interest ids and the popular entity ids
 * are kept as JSON arrays in default shared preferences. interestIds loads lazily through
 * ensureLoaded, and ids missing from the cache are fetched from the server on a single background
 * thread. autoSelectInterests periodically rebuilds the interests from favorites, recently opened
 * pieces and notification ids. updateEntities and saveEntities write new entities to both the map
 * and the table.
 */
package app.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.PreferenceManager;

import api.ApiClient;

import com.daldaro.hotgossip.api.response.EntitiesInfoResponse;

import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.notification.NotificationCenter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import database.DatabaseHelper;
import app.settings.AppPreferences;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;

/**
 * Obtain it through getInstance; the constructor runs refreshEntityCache, so the first call reads
 * the whole entity table on the calling thread.
 */
public final class EntityManager {
    public static EntityManager instance;
    public final Context context;
    public final Dao<Entity, Long> dao;
    public final SharedPreferences prefs;
    /**
     * One worker thread, so background resolutions run one at a time in submit order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Entities for interestIds that were found in entitiesById, in the same order; null until
     * ensureLoaded runs.
     */
    public ArrayList interestEntities;
    /**
     * Newest first, since additions go to index 0; null means the ids have not been read from
     * preferences yet.
     */
    public List<Long> interestIds;
    /**
     * Id to Entity; refreshEntityCache swaps in a whole new map, while saveEntities and
     * updateEntities change it in place.
     */
    public HashMap entitiesById = new HashMap();
    /**
     * Built once by getPopularEntities or replaced by setPopularEntities; a non-null value, even
     * an empty one, is never reloaded.
     */
    public List<Entity> popularEntities;

    public EntityManager(Context context) {
        this.context = context;
        // Creates the shared DatabaseHelper and its entity DAO only when they are absent; a DAO
        // creation failure is only logged.
        if (DatabaseHelper.instance == null) {
            DatabaseHelper.instance = new DatabaseHelper(context);
        }
        DatabaseHelper helper = DatabaseHelper.instance;
        try {
            if (helper.entityDao == null) {
                helper.entityDao = DaoManager.createDao(helper.getConnectionSource(), Entity.class);
            }
        } catch (Exception e) {
            Log.d(helper.tag, "getEntityDao", e);
        }
        this.dao = helper.entityDao;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Must follow the dao assignment; a SQLException here becomes a RuntimeException and
        // construction fails.
        refreshEntityCache();
    }

    public static EntityManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the long-lived singleton holds no Activity.
            instance = new EntityManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Does nothing when the entity is already an interest or ten ids are stored. Otherwise the
     * entity goes to the front of both lists and the ids are saved, which also restarts the
     * auto-select wait.
     */
    public final void addInterestEntity(Entity entity) {
        ensureLoaded();
        if (!this.interestEntities.contains(entity) && this.interestIds.size() < 10) {
            this.interestIds.add(0, entity.id);
            this.interestEntities.add(0, entity);
            saveInterestIds();
        }
    }

    /**
     * A null query lists all entities by lowercase name; exact gives at most one result from
     * findByExactName; otherwise case-insensitive substring matches are ordered by matchRank. Each
     * branch streams a copy of the map.
     */
    public final List<Entity> search(String str, boolean exact) {
        Collection<Entity> values;
        HashMap hashMap = new HashMap(this.entitiesById);
        if (str == null) {
            values = hashMap.values();
            return (List) values.stream().sorted(Comparator.comparing((Entity entity) -> entity.name.toLowerCase())).collect(Collectors.toList());
        } else if (exact) {
            Entity findByExactName = findByExactName(str);
            ArrayList arrayList = new ArrayList();
            if (findByExactName != null) {
                arrayList.add(findByExactName);
                return arrayList;
            }
            return arrayList;
        } else {
            values = hashMap.values();
            return (List) values.stream().filter(new NameContainsPredicate(str)).sorted(Comparator.comparing((Entity entity) -> matchRank(entity, str))).collect(Collectors.toList());
        }
    }

    /**
     * Returns entity names found in the text, each at most once, in order of discovery. A window
     * counts only when an exact search gives exactly one name. After a match at position i the
     * loop still moves to i + 1, so a word inside a matched phrase can match again alone: for "Ann
     * Lee said", if "Ann Lee" is a name it is added at i = 0, then i = 1 tries "Lee said" and then
     * "Lee".
     */
    public final ArrayList findMentionedEntityNames(String str) {
        ArrayList arrayList = new ArrayList();
        Set hashSet = new HashSet();
        // Every character other than ASCII letters, digits and space becomes a space, so "Kim's"
        // yields "Kim" and "s"; runs of spaces give empty pieces that the loop below drops.
        List asList = Arrays.asList(str.replaceAll("[^a-zA-Z0-9 ]", " ").split(" "));
        ArrayList arrayList2 = new ArrayList();
        Iterator it = ((List<String>) asList).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String str2 = (String) it.next();
            if (str2.length() <= 0) {
                continue;
            }
            arrayList2.add(str2);
        }
        // Three-word names are tried first, then two-word names, then single words
        for (int i = 0; i < arrayList2.size(); i++) {
            String str3 = (String) arrayList2.get(i);
            // Keeps i + 2 in range: with three words, only i = 0 tries a three-word window.
            if (i < arrayList2.size() - 2) {
                StringBuilder sb = new StringBuilder();
                sb.append(str3);
                sb.append(" ");
                sb.append((String) arrayList2.get(i + 1));
                sb.append(" ");
                sb.append((String) arrayList2.get(i + 2));
                String sb2 = sb.toString();
                ArrayList searchNames = searchNames(sb2, true);
                if (searchNames.size() == 1 && !arrayList.contains(searchNames.get(0))) {
                    arrayList.add((String) searchNames.get(0));
                    hashSet.addAll(Arrays.asList(sb2.toLowerCase().split(" ")));
                    continue;
                }
            }
            if (i < arrayList2.size() - 1) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append(str3);
                sb3.append(" ");
                sb3.append((String) arrayList2.get(i + 1));
                String sb4 = sb3.toString();
                ArrayList searchNames2 = searchNames(sb4, true);
                if (searchNames2.size() == 1 && !arrayList.contains(searchNames2.get(0))) {
                    arrayList.add((String) searchNames2.get(0));
                    hashSet.addAll(Arrays.asList(sb4.toLowerCase().split(" ")));
                    continue;
                }
            }
            ArrayList searchNames3 = searchNames(str3, true);
            if (searchNames3.size() == 1 && !arrayList.contains(searchNames3.get(0))) {
                arrayList.add((String) searchNames3.get(0));
                hashSet.addAll(Arrays.asList(str3.toLowerCase().split(" ")));
            }
        }
        return arrayList;
    }

    public final ArrayList searchNames(String str, boolean exact) {
        List<Entity> search = search(str, exact);
        ArrayList arrayList = new ArrayList();
        if (search != null) {
            for (Entity entity : search) {
                arrayList.add(entity.name);
            }
            return arrayList;
        }
        return arrayList;
    }

    /**
     * Looks in the cache only; an id that is not loaded gives null, with no database query.
     */
    public final Entity getEntityById(Long l) {
        return (Entity) this.entitiesById.get(l);
    }

    /**
     * Case-insensitive; returns null both when nothing matches and when two or more entities share
     * the name, such as "Anna" and "ANNA".
     */
    public final Entity findByExactName(String str) {
        Collection<Entity> values;
        List<Entity> collect;
        values = new HashMap<>(this.entitiesById).values();
        collect = (List<Entity>) values.stream().filter(new NameEqualsPredicate(str)).collect(Collectors.toList());
        if (collect.size() == 1) {
            return collect.get(0);
        }
        return null;
    }

    /**
     * Without suggestions, returns a copy of the interests. With them, an empty interest list is
     * filled with at most the first ten popular entities, saved searches are put in front, and
     * distinct drops later duplicates while keeping first positions.
     */
    public final List<Entity> getInterestEntities(boolean includeSuggestions) {
        List collect;
        Stream distinct;
        ensureLoaded();
        LinkedList linkedList = new LinkedList(this.interestEntities);
        if (!includeSuggestions) {
            return linkedList;
        }
        if (linkedList.size() == 0) {
            linkedList.addAll(getPopularEntities().subList(0, Math.min(getPopularEntities().size(), 10)));
        }
        List savedSearches = SearchSuggestionCache.getInstance(this.context).getSavedSearches();
        if (savedSearches != null) {
            linkedList.addAll(0, savedSearches);
        }
        distinct = linkedList.stream().distinct();
        collect = (List) distinct.collect(Collectors.toList());
        return collect;
    }

    /**
     * Without suggestions this is the interestIds field itself, so changes to the returned list
     * change stored state; with them, ids are taken from getInterestEntities(true).
     */
    public final List<Long> getInterestIds(boolean includeSuggestions) {
        ensureLoaded();
        if (!includeSuggestions) {
            return this.interestIds;
        }
        LinkedList linkedList = new LinkedList();
        for (Entity entity : getInterestEntities(includeSuggestions)) {
            linkedList.add(entity.id);
        }
        return linkedList;
    }

    /**
     * Reads the stored popular ids and keeps those present in entitiesById, in stored order. A
     * missing id sets pref_did_fetch_popular_entities to false in AppPreferences; a parse error is
     * recorded and leaves the list empty.
     */
    public final List<Entity> getPopularEntities() {
        if (this.popularEntities != null)
            return this.popularEntities;
        this.popularEntities = new ArrayList();
        List arrayList = new ArrayList();
        String json = this.prefs.getString("pref_popular_entities", "[]");
        try {
            arrayList = (List) new Gson().fromJson(json, new PopularIdsTypeToken().getType());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Long l = (Long) it.next();
            Entity entityById = getEntityById(l);
            if (entityById != null) {
                this.popularEntities.add(entityById);
            } else {
                AppPreferences.getInstance(this.context).prefs.edit().putBoolean("pref_did_fetch_popular_entities", false).apply();
            }
        }
        return this.popularEntities;
    }

    public final void ensureLoaded() {
        if (this.interestIds == null) {
            loadInterestEntities();
        }
    }

    /**
     * With an empty cache, everything goes through create and the map is reloaded from the table.
     * Otherwise putIfAbsent keeps existing in-memory objects, and a SQLException stops the loop at
     * that entity.
     */
    public final void saveEntities(List<Entity> list) {
        // Bulk create happens only on the first fill; reloading afterwards makes the map hold the
        // rows as read back from the table.
        if (this.entitiesById.isEmpty()) {
            try {
                this.dao.create(list);
                refreshEntityCache();
                return;
            } catch (SQLException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                return;
            }
        }
        try {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Entity entity = (Entity) it.next();
                this.entitiesById.putIfAbsent(entity.id, entity);
                // createIfNotExists leaves a stored row as it is, like putIfAbsent does for the
                // map; updateEntities is the path that overwrites.
                this.dao.createIfNotExists(entity);
            }
        } catch (SQLException e2) {
            FirebaseCrashlytics.getInstance().recordException(e2);
        }
    }

    /**
     * Ids are read with a default of an empty array. Found entities fill interestEntities now and
     * the rest are resolved later, so callers may first see a shorter list.
     */
    public final void loadInterestEntities() {
        String string = this.prefs.getString("pref_entity_last_interest_entities", "[]");
        this.interestIds = (List) new Gson().fromJson(string, new InterestIdsTypeToken().getType());
        this.interestEntities = new ArrayList<>();
        ArrayList arrayList3 = new ArrayList();
        for (Long l : this.interestIds) {
            Entity entity = (Entity) this.entitiesById.get(l);
            if (entity != null) {
                this.interestEntities.add(entity);
            } else {
                arrayList3.add(l);
            }
        }
        // Ids not found in the cache are handled in the background
        if (arrayList3.size() > 0) {
            this.executor.submit(() -> resolveInterestEntities(arrayList3));
        }
    }

    /**
     * Builds a fresh map and assigns it in one step, so readers see either the old map or the
     * complete new one.
     */
    public final void refreshEntityCache() {
        try {
            List s0 = this.dao.queryForAll();
            HashMap<Long, Entity> hashMap = new HashMap<>();
            Iterator it = ((List<Entity>) s0).iterator();
            while (it.hasNext()) {
                Entity entity = (Entity) it.next();
                hashMap.put(entity.id, entity);
            }
            this.entitiesById = hashMap;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The stored time is what autoSelectInterests checks, so any save, manual or automatic,
     * restarts its 12-hour wait.
     */
    public final void saveInterestIds() {
        this.prefs.edit()
                .putString("pref_entity_last_interest_entities",
                        new Gson().toJson(this.interestIds))
                .putLong("pref_entity_last_interest_update_date", System.currentTimeMillis())
                .apply();
    }

    /** Search hits whose name starts with the query come first, then the others, each by name. */
    private static String matchRank(Entity entity, String query) {
        // For the query "an", Anna gives "0anna" and Joan gives "1joan", so sorting these keys
        // puts prefix hits first and orders each group by lowercase name.
        return (entity.name.toLowerCase().startsWith(query.toLowerCase()) ? "0" : "1") + entity.name.toLowerCase();
    }

    /** Asks the server for interest entities missing from the cache, then shows them among the interests. */
    private void resolveInterestEntities(List<Long> ids) {
        try {
            // A blocking call, run on the executor thread; the ids are sent as a JSON array
            // string.
            EntitiesInfoResponse response = ApiClient.getService().getEntitiesInfo(new Gson().toJson(ids)).execute().body();
            if (response == null || response.entities == null) {
                return;
            }
            updateEntities(response.entities, true);
            ArrayList<Entity> entities = new ArrayList<>();
            // Rebuilt from interestIds so fetched entities land at their stored positions; ids the
            // server didn't return stay out.
            for (Long id : this.interestIds) {
                Entity entity = (Entity) this.entitiesById.get(id);
                if (entity != null) {
                    entities.add(entity);
                }
            }
            this.interestEntities = entities;
        } catch (Exception e) {
            // Any failure is only logged, leaving interestEntities as loadInterestEntities built
            // it.
            Log.d("EntityManager", "resolveInterestEntities", e);
        }
    }

    /**
     * Read by autoSelectInterests, where an unset flag counts as enabled.
     */
    public final void setAutoSelectEnabled(boolean enabled) {
        this.prefs.edit().putBoolean("pref_entity_auto_select_entities_enabled", enabled).apply();
    }

    /**
     * Persists only the ids; the entities are not added to entitiesById, so after a restart
     * getPopularEntities keeps just the ids already in the table.
     */
    public final void setPopularEntities(List<Entity> list) {
        ArrayList arrayList;
        this.popularEntities = list;
        arrayList = new ArrayList<>();
        for (Entity entity : list) {
            arrayList.add(entity.id);
        }
        this.prefs.edit().putString("pref_popular_entities", new Gson().toJson(arrayList)).apply();
    }

    /**
     * For each entity, the stored row with the same id is passed to copyFromOld, last_updated is
     * optionally set to one Date shared by the whole call, and the entity is put in the map and
     * then written with createOrUpdate. A SQLException stops the loop: that entity is already in
     * the map, and later ones are skipped.
     */
    public final void updateEntities(List<Entity> list, boolean markUpdated) {
        try {
            Date date = new Date();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Entity entity = (Entity) it.next();
                Entity existing = this.dao.queryForId(entity.id);
                if (existing != null) {
                    entity.copyFromOld(existing);
                }
                if (markUpdated) {
                    entity.last_updated = date;
                }
                this.entitiesById.put(entity.id, entity);
                this.dao.createOrUpdate(entity);
            }
        } catch (SQLException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Skips when it is under 12 hours since the last interest save, when auto-select is disabled,
     * or when no entities are cached. The candidate pool is the current interest ids plus the
     * entity ids of favorite pieces and of pieces opened after the last save, duplicates included.
     */
    public final void autoSelectInterests() {
        ArrayList arrayList;
        List<Long> list;
        ensureLoaded();
        long lastUpdate = this.prefs.getLong("pref_entity_last_interest_update_date", 0L);
        // Runs at most once every 12 hours
        if (lastUpdate + 43200000 > System.currentTimeMillis() || !this.prefs.getBoolean("pref_entity_auto_select_entities_enabled", true) || this.entitiesById.isEmpty()) {
            return;
        }
        arrayList = new ArrayList(this.interestIds);
        PieceManager pieceManager = PieceManager.getInstance(this.context);
        Iterator it = pieceManager.loadFavorites().iterator();
        while (it.hasNext()) {
            ArrayList<Long> arrayList2 = ((Piece) it.next()).entities;
            if (arrayList2 != null) {
                arrayList.addAll(arrayList2);
            }
        }
        Date since = new Date(lastUpdate);
        List openedPieces;
        try {
            // With no stored save time, since is the epoch, so every opened piece counts; a query
            // failure counts as none opened.
            openedPieces = pieceManager.pieceDao.queryBuilder().where().gt("last_opened", since).query();
        } catch (Exception e) {
            Log.d("EntityManager", "getOpenedSince", e);
            openedPieces = new ArrayList();
        }
        Iterator it2 = openedPieces.iterator();
        while (it2.hasNext()) {
            ArrayList<Long> arrayList3 = ((Piece) it2.next()).entities;
            if (arrayList3 != null) {
                arrayList.addAll(arrayList3);
            }
        }
        ArrayList arrayList4 = new ArrayList(getInterestIds(false));
        // Frees up to three slots: with 10 interests and a pool of 25 ids, 7 are kept and 3 random
        // picks go in front.
        while (arrayList4.size() > 10 - Math.min(3, arrayList.size())) {
            arrayList4.remove(arrayList4.size() - 1);
        }
        Random random = new Random();
        // Picks are removed from the pool, but the pool holds the current ids and repeats, so a
        // pick can duplicate a kept id.
        while (arrayList4.size() < 10 && arrayList.size() > 0) {
            int nextInt = random.nextInt(arrayList.size());
            arrayList4.add(0, (Long) arrayList.get(nextInt));
            arrayList.remove(nextInt);
        }
        list = NotificationCenter.getInstance(this.context).getEntityIds(10);
        // The last slots are replaced by the ids from notifications
        List trimmed = arrayList4.subList(0, Math.max(0, arrayList4.size() - list.size()));
        // With 10 ids and 4 notification ids, the first 6 are kept and the 4 are appended; max
        // guards the case where there are more notification ids than ids.
        trimmed.addAll(list);
        this.interestIds = trimmed;
        saveInterestIds();
        // Ids absent from the cache stay in interestIds but get no entity here.
        this.interestEntities = new ArrayList<>();
        for (Long l : this.interestIds) {
            Entity entity = (Entity) this.entitiesById.get(l);
            if (entity != null) {
                this.interestEntities.add(entity);
            }
        }
    }
}
