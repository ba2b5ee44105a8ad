package com.daldaro.hotgossip.ui.activity;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Every position takes exactly one span, so rows hold as many items as the grid's span count.
 */
public final class SelectEntitiesActivity$SingleSpanLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanSize(int position) {
        return 1;
    }
}
