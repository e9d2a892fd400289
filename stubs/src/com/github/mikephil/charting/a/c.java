// Stand-in for the chart library's (com.github.mikephil.charting) bar entry; see stubs/README.md.
package com.github.mikephil.charting.a;

public class c extends l {

    public c(float val, int xIndex) {
        super(val, xIndex);
    }
}
