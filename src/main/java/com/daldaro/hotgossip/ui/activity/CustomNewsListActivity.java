package com.daldaro.hotgossip.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.clicklisteners.BaseAdActivity;

import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.ui.fragment.CustomNewsListFragment;

public class CustomNewsListActivity extends BaseAdActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_news_list);

        // On recreation the fragment manager restores the existing fragment into the layout, so
        // adding it again would stack a second copy. The id extra is passed through as is, or as
        // null if it is absent.
        if (bundle == null) {
            CustomNewsListFragment customNewsListFragment = new CustomNewsListFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("extra_piece_ids", getIntent().getSerializableExtra("extra_piece_ids"));
            customNewsListFragment.setArguments(arguments);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setReorderingAllowed(true);
            transaction.add(R.id.news_fragment_container, customNewsListFragment, null);
            transaction.commit();
        }
    }
}
