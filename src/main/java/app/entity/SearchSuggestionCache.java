/*
 * Caches the user's saved search entities. Their ids are stored as JSON under one preferences key
 * and resolved through EntityManager, and the result is kept in memory after the first successful
 * read. setSavedSearches saves the entities through the manager, stores their ids and replaces the
 * cache. The singleton is built from the application context.
 */
package app.entity;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.daldaro.hotgossip.database.model.Entity;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;

public final class SearchSuggestionCache {
    public static SearchSuggestionCache instance;
    public final Gson gson;
    public final SharedPreferences prefs;

    public final EntityManager entityRepository;

    public List<Entity> savedSearches;

    public SearchSuggestionCache(Context context) {

        this.gson = new Gson();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.entityRepository = EntityManager.getInstance(context);
    }

    public static SearchSuggestionCache getInstance(Context context) {

        if (instance == null) {
            instance = new SearchSuggestionCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns null when nothing is stored; null results are not cached, so each such call reads
     * preferences again. If parsing or an entity lookup throws, the exception goes to Crashlytics
     * and the stored key is removed, so later calls return null without retrying the bad JSON.
     */
    public final List<Entity> getSavedSearches() {

        if (savedSearches != null) {
            return savedSearches;
        }

        SharedPreferences prefs = this.prefs;
        String json = prefs.getString("pref_suggestions_search_saved", null);
        if (json == null) {
            return null;
        }

        try {

            final TypeToken<ArrayList<Long>> listType = new SavedSearchIdsTypeToken();
            List<Long> searchIds = this.gson.fromJson(json, listType.getType());
            ArrayList<Entity> entities = new ArrayList<Entity>();
            for (Long id : searchIds) {
                entities.add(this.entityRepository.getEntityById(id));
            }

            this.savedSearches = entities;
            return entities;

        } catch (Exception ex) {

            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        prefs.edit().remove("pref_suggestions_search_saved").apply();
        return null;
    }

    /**
     * A null list is ignored. An empty list stores "[]" and caches the empty list. The entities
     * are saved first, so getEntityById can resolve the stored ids later.
     */
    public final void setSavedSearches(List<Entity> entities) {

        if (entities == null) {
            return;
        }

        this.entityRepository.saveEntities(entities);

        List ids = new ArrayList();
        for (Entity entity : entities) {
            ids.add(entity.id);
        }

        SharedPreferences.Editor edit = this.prefs.edit();
        Gson gson = new Gson();
        edit.putString("pref_suggestions_search_saved", gson.toJson(ids)).apply();
        this.savedSearches = entities;
    }
}
