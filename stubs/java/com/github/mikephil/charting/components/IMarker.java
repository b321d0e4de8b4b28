// Stand-in for MPAndroidChart's IMarker (3.x API), written from this project's calls.
package com.github.mikephil.charting.components;

/**
 * What a chart shows at a highlighted value.
 */
public interface IMarker {
}
