package com.dalrodex.slider;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrodex.slider.utils.CarouselLinearLayoutManager;

/**
 * A horizontal carousel of images: a list laid out by CarouselLinearLayoutManager.
 */
public class ImageCarousel extends RecyclerView {

    /**
     * Only the inflation constructor exists; the layout manager is always set here, not taken from
     * XML.
     */
    public ImageCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new CarouselLinearLayoutManager(context));
    }
}
