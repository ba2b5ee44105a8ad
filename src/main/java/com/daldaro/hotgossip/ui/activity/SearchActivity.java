package com.daldaro.hotgossip.ui.activity;

import android.app.Fragment;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import app.clicklisteners.BaseAdActivity;

import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.ui.fragment.SearchNewsListFragment;

/**
 * An activity that performs a search for news and displays a list of results.
 */
public class SearchActivity extends BaseAdActivity {

	static {
		SearchActivity.class.toString();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Add the fragment only on a fresh start. After recreation the fragment manager restores
		// the existing list, and adding it again would stack a second copy.
		if (savedInstanceState == null) {
			FragmentManager fragmentManager = u();
			BackStackRecord ft = new BackStackRecord(fragmentManager);
			SearchNewsListFragment newsList = new SearchNewsListFragment();
			// The list fills the window's content view and gets no tag.
			ft.doAddOp(android.R.id.content, newsList, null, 1);
			ft.d();
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		w().x(toolbar);
		g.a_2 actionBar = x();
		actionBar.n(true);
		actionBar.q();
		actionBar.o();
		actionBar.s(true);
		actionBar.u("");
		actionBar.r();
	}

	@Override
	public final boolean y() {
		onBackPressed();
		return true;
	}

	@Override
	public final void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
	}
}
