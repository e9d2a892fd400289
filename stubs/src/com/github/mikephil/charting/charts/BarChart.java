// Stand-in for the chart library's (com.github.mikephil.charting) BarChart: keeps the data, listener and
// marker it is given and draws nothing; see stubs/README.md.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.a.a;
import com.github.mikephil.charting.a.l;
import com.github.mikephil.charting.b.b;
import com.github.mikephil.charting.d.Axis;
import com.github.mikephil.charting.d.c;
import com.github.mikephil.charting.d.d;
import com.github.mikephil.charting.d.n;

public class BarChart extends View {
    private final n xAxis = new n();
    private final Axis leftAxis = new Axis();
    private final d legend = new d();
    private a data;
    private b listener;
    private MarkerView marker;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the data. */
    public void a(a data) {
        this.data = data;
    }

    public a getData() {
        return data;
    }

    /** Sets the value-selected listener. */
    public void a(b listener) {
        this.listener = listener;
    }

    /** Sets the marker view shown for a touched bar. */
    public void a(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarkerView() {
        return marker;
    }

    /** Sets the description. */
    public void a(String description) {
    }

    /** Sets the value formatter. */
    public void a(c formatter) {
    }

    /** Zooms by the given factors. */
    public void b(float scaleX, float scaleY) {
    }

    /** The x axis. */
    public n w() {
        return xAxis;
    }

    /** The left y axis. */
    public Axis v() {
        return leftAxis;
    }

    /** The legend. */
    public d K() {
        return legend;
    }

    /** Stands in for a touch on the bar of data set dataSetIndex at xIndex: fills the marker, tells the listener. */
    public void highlightValue(int xIndex, int dataSetIndex) {
        for (l e : data.getDataSets().get(dataSetIndex).getEntries()) {
            if (e.getXIndex() != xIndex) {
                continue;
            }
            if (marker != null) {
                marker.refreshContent(e, dataSetIndex);
            }
            if (listener != null) {
                listener.a(e, dataSetIndex);
            }
        }
    }

    public void setDrawYValues(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setMaxVisibleValueCount(int count) {
    }

    public void set3DEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setGridWidth(float width) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawHorizontalGrid(boolean enabled) {
    }

    public void setDrawVerticalGrid(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setValueTextSize(float size) {
    }

    public void setDrawBorder(boolean enabled) {
    }
}
