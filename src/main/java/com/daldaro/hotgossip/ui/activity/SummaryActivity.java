package com.daldaro.hotgossip.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.clicklisteners.BaseAdActivity;

import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.ui.fragment.SummaryNewsListFragment;

/**
 * Shows a news summary list for the piece ids and date passed as extras.
 */
public class SummaryActivity extends BaseAdActivity {
	public final static int NO_FLAGS = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.activity_news_list);
		// Builds the list only on a fresh start, because after recreation the fragment manager
		// restores it into the layout.
		if (savedInstanceState == null) {
			Fragment newsList = new SummaryNewsListFragment();
			Bundle args = new Bundle();
			// Extras are passed through under the same keys. A missing extra is stored as null.
			args.putSerializable("extra_piece_ids", getIntent().getSerializableExtra("extra_piece_ids"));
			args.putSerializable("extra_date_string", getIntent().getSerializableExtra("extra_date_string"));
			newsList.setArguments(args);
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.setReorderingAllowed(true);
			// The list goes into the news fragment container with no tag.
			ft.add(R.id.news_fragment_container, newsList, null);
			ft.commit();
		}
	}

	@Override
	public final boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
}
