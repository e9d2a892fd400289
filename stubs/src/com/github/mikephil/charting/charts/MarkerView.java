// Stand-in for the chart library's (com.github.mikephil.charting) marker view: a layout shown for the touched
// bar, filled by refreshContent; see stubs/README.md.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.a.l;

public abstract class MarkerView extends RelativeLayout {
    private float xOffset, yOffset;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        // Measured now, so callers can place it by its own size.
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void setOffsets(float xOffset, float yOffset) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    public float getXOffset() {
        return xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    /** Shows the values of the touched entry. */
    public abstract void refreshContent(l e, int dataSetIndex);
}
