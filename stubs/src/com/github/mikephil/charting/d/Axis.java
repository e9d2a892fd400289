// Stand-in for the chart library's (com.github.mikephil.charting) axis: takes its settings, draws nothing;
// see stubs/README.md.
package com.github.mikephil.charting.d;

public class Axis {

    public void a(boolean enabled) {
    }

    public void b(boolean enabled) {
    }
}
