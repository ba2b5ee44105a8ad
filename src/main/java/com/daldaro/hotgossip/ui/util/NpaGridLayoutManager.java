/*
 * Grid layout manager that turns off RecyclerView's predictive item animations. It offers
 * constructors for XML inflation, a given span count and a default grid.
 */
package com.daldaro.hotgossip.ui.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The default constructor is a vertical grid of 3 columns.
 */
public class NpaGridLayoutManager extends GridLayoutManager {

    public NpaGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NpaGridLayoutManager(int spanCount) {
        super(null, spanCount);
    }

    public NpaGridLayoutManager() {
        super(null, 3, VERTICAL, false);
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
