package com.daldaro.hotgossip.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.clicklisteners.BaseAdActivity;

import com.daldaro.hotgossip.ui.fragment.CustomNewsListFragment;

public class CustomNewsListActivity extends BaseAdActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558437);

        // On recreation the fragment manager restores the existing fragment into the layout, so
        // adding it again would stack a second copy. The id extra is passed through as is, or as
        // null if it is absent.
        if (bundle == null) {
            CustomNewsListFragment customNewsListFragment = new CustomNewsListFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("extra_piece_ids", getIntent().getSerializableExtra("extra_piece_ids"));
            customNewsListFragment.setArguments(bundle2);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setReorderingAllowed(true);
            transaction.add(2131362130, customNewsListFragment, null);
            transaction.commit();
        }
    }
}
