// Stand-in for the chart library's (com.github.mikephil.charting) x axis position; see stubs/README.md.
package com.github.mikephil.charting.d;

public enum o {
    BOTTOM
}
