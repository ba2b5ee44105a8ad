/*
 * Vertical, non-reversed linear layout manager that turns off RecyclerView's predictive item
 * animations. The four-argument constructor serves XML inflation.
 */
package com.daldaro.hotgossip.ui.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NpaLinearLayoutManager extends LinearLayoutManager {

    public NpaLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NpaLinearLayoutManager() {
        super(null, VERTICAL, false);
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
