package com.daldaro.hotgossip.ui.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The default constructor passes 3 and 0 to the parent.
 */
public class NpaGridLayoutManager extends GridLayoutManager {

    public NpaGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NpaGridLayoutManager(int spanCount) {
        super(spanCount);
    }

    public NpaGridLayoutManager() {
        super(3, 0);
    }

    @Override
    public final boolean H0() {
        return false;
    }
}
