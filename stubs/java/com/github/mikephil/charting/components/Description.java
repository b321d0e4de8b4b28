// Stand-in for MPAndroidChart's Description (3.x API), written from this project's calls.
package com.github.mikephil.charting.components;

/**
 * The chart's description text; only whether it is shown is set here.
 */
public class Description extends ComponentBase {
}
