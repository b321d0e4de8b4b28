package com.obmenix.fatriliftmanitenance.view;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * 图表横轴文字：第i个横轴值显示labels里的第i个文字（例如日期"MM-dd"）。
 * Values between two indexes (centred bar labels arrive as 0.5, 1.5, ...) take the lower index;
 * values outside the labels show nothing.
 */
public class CustomXValueFormatter extends ValueFormatter {
    private List<String> labels;

    public CustomXValueFormatter(List<String> labels) {
        // The list is stored, not copied, so later changes to it show on the axis.
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        // floor rather than a plain int cast turns -0.5 into -1, so it is rejected instead of
        // showing the first label.
        int index = (int) Math.floor(value);
        if (labels == null || index < 0 || index >= labels.size()) {
            return "";
        }
        return labels.get(index);
    }
}
