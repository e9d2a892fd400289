// Stand-in for the chart library's (com.github.mikephil.charting) legend: takes its settings, draws nothing;
// see stubs/README.md.
package com.github.mikephil.charting.d;

import android.graphics.Typeface;

public class d {

    public void a(Typeface typeface) {
    }

    public void e(float textSize) {
    }

    public void k() {
    }

    public void a(f position) {
    }
}
