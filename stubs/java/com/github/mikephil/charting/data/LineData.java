// Stand-in for MPAndroidChart's LineData (com.github.PhilJay:MPAndroidChart, not served).
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
