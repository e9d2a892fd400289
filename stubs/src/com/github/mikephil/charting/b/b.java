// Stand-in for the chart library's (com.github.mikephil.charting) value-selected listener; see stubs/README.md.
package com.github.mikephil.charting.b;

import com.github.mikephil.charting.a.l;

public interface b {

    /** A bar's entry was selected. */
    void a(l e, int dataSetIndex);

    /** Nothing is selected. */
    void a();
}
