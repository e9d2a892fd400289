// Stand-in for the chart library's (com.github.mikephil.charting) value formatter: formats nothing, as the chart
// stand-in draws nothing; see stubs/README.md.
package com.github.mikephil.charting.d;

public class c {
}
