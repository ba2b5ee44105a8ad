package impl;

import android.content.Context;

import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.ui.fragment.SummaryNewsListFragment;

import java.util.ArrayList;

import app.screens.SummaryPresenter;

public final class PresenterImpl extends SummaryPresenter {

    public PresenterImpl(SummaryNewsListFragment fragment, Context context) {
        super(fragment, context);
    }

    /** Readies the entities set on it: none yet means an empty row. */
    public void prepare() {
        // Copies into a new list each time, so the list set earlier is not changed through this
        // one.
        entities = entities == null ? new ArrayList<Entity>() : new ArrayList<>(entities);
    }
}
