/*
 * Keeps the entity screen in line with the auto-select switch: stores the new state, disables the
 * search input and the list while auto-select is on, and swaps the search hint. Turning it on also
 * runs autoSelectInterests and resets the search; turning it off clears nothing.
 */
package app.clicklisteners;

import android.widget.CompoundButton;

import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.ui.activity.SelectEntitiesActivity;

public final class SelectEntitiesCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SelectEntitiesActivity activity;

    public SelectEntitiesCheckListener(SelectEntitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.entityStore.setAutoSelectEnabled(isChecked);

        activity.binding.header.searchInput.setEnabled(!isChecked);
        if(isChecked) {
            activity.entityStore.autoSelectInterests();
            activity.resetSearch();
        }

        activity.binding.header.searchInput.setHint(isChecked ? R.string.search_hint_auto : R.string.search_hint_manual);
        activity.binding.list.setEnabled(!isChecked);
    }
}
