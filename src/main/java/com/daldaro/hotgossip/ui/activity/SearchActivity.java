/*
 * Hosts a SearchNewsListFragment placed directly in the window content, then turns the toolbar
 * found in the view hierarchy into the support action bar with an up arrow and no title. Up
 * navigation is routed to back handling.
 */
package com.daldaro.hotgossip.ui.activity;

import android.app.Fragment;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
		// Adds the fragment only on a fresh start; after recreation the fragment manager restores
		// it, and adding it again would stack a second list.
		if (savedInstanceState == null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			SearchNewsListFragment newsList = new SearchNewsListFragment();
			ft.add(android.R.id.content, newsList, null);
			ft.commit();
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		// No layout is set here, so R.id.toolbar must already be in the hierarchy by onStart, and
		// actionBar is used without a null check.
		Toolbar toolbar = findViewById(R.id.toolbar);
		getDelegate().setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("");
		actionBar.setDisplayShowCustomEnabled(false);
	}

	@Override
	public final boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	@Override
	public final void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
	}
}
