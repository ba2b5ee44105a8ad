/*
 * A presenter tied to the summary fragment it serves: the context goes to BasePresenter, and the
 * fragment is kept as a public field.
 */
package app.screens;

import android.content.Context;

import com.daldaro.hotgossip.ui.fragment.SummaryNewsListFragment;

import app.lists.BasePresenter;

/** The entities row of the daily summary. */
public class SummaryPresenter extends BasePresenter {
    public final SummaryNewsListFragment fragment;

    public SummaryPresenter(SummaryNewsListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }
}
