/*
 * Chart marker whose content the MarkerView constructor inflates from the view_xy_marker layout.
 */
package com.obmenix.fatriliftmanitenance.view;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.obmenix.fatriliftmanitenance.R;

/**
 * 折线图上选中点的提示框
 */
public class XYMarkerView extends MarkerView {

    public XYMarkerView(Context context) {
        super(context, R.layout.view_xy_marker);
    }
}
