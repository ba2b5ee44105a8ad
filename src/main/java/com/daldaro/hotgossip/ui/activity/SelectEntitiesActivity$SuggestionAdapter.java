package com.daldaro.hotgossip.ui.activity;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Autocomplete adapter over entity names, using the platform's select-dialog row layout.
 */
public final class SelectEntitiesActivity$SuggestionAdapter extends ArrayAdapter<String> {
    public SelectEntitiesActivity$SuggestionAdapter(Context context, ArrayList suggestionValues) {
        super(context, android.R.layout.select_dialog_item, suggestionValues);
    }

    // Show at most three suggestions.
    @Override
    public final int getCount() {
        // For example, 10 matches show 3 and 2 matches show 2.
        return Math.min(3, super.getCount());
    }
}
