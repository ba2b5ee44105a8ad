/*
 * Thin subclass of SpannedGridLayoutManager that only forwards the orientation and span count to
 * it.
 */
package com.daldaro.hotgossip.ui.util;

import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager;

public class NpaSpannedGridLayoutManager extends SpannedGridLayoutManager {
    public NpaSpannedGridLayoutManager(SpannedGridLayoutManager.Orientation orientation, int spanCount) {
        super(orientation, spanCount);
    }
}
