// Stand-in for the chart library's (com.github.mikephil.charting) bar data: keeps the x labels and data sets;
// see stubs/README.md.
package com.github.mikephil.charting.a;

import java.util.List;

public class a {
    private final List<String> xVals;
    private final List<b> dataSets;

    public a(List<String> xVals, List<b> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<b> getDataSets() {
        return dataSets;
    }
}
