/*
 * Stores recent search queries as one JSON array string under a single preferences key, read and
 * written whole with Gson on every call. add reads the list, edits it and writes it back. clear
 * deletes the key, so the next read gives an empty list.
 */
package com.daldaro.hotgossip.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** The last searches, newest first, at most MAX. */
public final class SearchHistory {
    private static final int MAX = 5;
    private static SearchHistory instance;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private SearchHistory(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static synchronized SearchHistory getInstance(Context context) {
        if (instance == null) {
            instance = new SearchHistory(context.getApplicationContext());
        }
        return instance;
    }

    public List<String> getAll() {
        // A missing key parses from the default into an empty ArrayList, so add can modify what
        // this returns.
        List<String> all = gson.fromJson(prefs.getString("pref_search_history", "[]"),
                new TypeToken<ArrayList<String>>() {}.getType());
        return all;
    }

    /** A search done again moves to the front. */
    public void add(String query) {
        if (query == null || query.trim().isEmpty()) {
            return;
        }
        List<String> all = getAll();
        // remove drops only the first equal entry, which is enough because add never stores a
        // duplicate. For example, [a, b] plus " b " gives [b, a].
        all.remove(query.trim());
        all.add(0, query.trim());
        while (all.size() > MAX) {
            all.remove(all.size() - 1);
        }
        prefs.edit().putString("pref_search_history", gson.toJson(all)).apply();
    }

    public void clear() {
        prefs.edit().remove("pref_search_history").apply();
    }
}
