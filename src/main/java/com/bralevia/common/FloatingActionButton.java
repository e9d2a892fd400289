package com.bralevia.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Round image button: FabOutlineProvider gives it a circular outline of the normal or mini
 * size, and the view is clipped to it.
 */
public class FloatingActionButton extends ImageButton {

    /** 0 normal size, 1 mini size. */
    int size = 0;

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new FabOutlineProvider(this));
        setClipToOutline(true);
    }

    /** The dimension resource in pixels. */
    int getDimension(int dimenId) {
        return getResources().getDimensionPixelSize(dimenId);
    }
}
