// Stand-in for the chart library's (com.github.mikephil.charting) x axis: takes its settings, draws nothing;
// see stubs/README.md.
package com.github.mikephil.charting.d;

public class n extends Axis {

    public void a(o position) {
    }
}
