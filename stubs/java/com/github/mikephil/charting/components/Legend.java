// Stand-in for MPAndroidChart's Legend (3.x API), written from this project's calls.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /** The shape of a data set's legend entry. */
    public enum LegendForm {
        CIRCLE
    }
}
