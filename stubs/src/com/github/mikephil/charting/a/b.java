// Stand-in for the chart library's (com.github.mikephil.charting) bar data set: keeps its entries, label, colour
// and bar space; see stubs/README.md.
package com.github.mikephil.charting.a;

import java.util.List;

public class b {
    private final List<c> entries;
    private final String label;
    private float barSpace;
    private int color;

    public b(List<c> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /** Sets the space between bars, in percent. */
    public void a(float barSpace) {
        this.barSpace = barSpace;
    }

    /** Sets the colour of the bars. */
    public void c(int color) {
        this.color = color;
    }

    public List<c> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public float getBarSpace() {
        return barSpace;
    }

    public int getColor() {
        return color;
    }
}
