/*
 * Feeds the search field's autocomplete dropdown with entity names shown as select_dialog_item
 * rows.
 */
package com.daldaro.hotgossip.ui.fragment;

import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public class SuggestionAdapter extends ArrayAdapter<String> {
    public SuggestionAdapter(FragmentActivity activity, ArrayList<String> arrayList) {
        super(activity, android.R.layout.select_dialog_item, arrayList);
    }

    @Override
    public int getCount() {
        // Caps the dropdown at three rows, however many names match.
        return Math.min(3, super.getCount());
    }
}
