// Stand-in for MPAndroidChart's BarDataSet (3.x API), written from this project's calls.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The bars of one series.
 */
public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}
