// Stand-in for the chart library's (com.github.mikephil.charting) legend position; see stubs/README.md.
package com.github.mikephil.charting.d;

public enum f {
    RIGHT_OF_CHART
}
