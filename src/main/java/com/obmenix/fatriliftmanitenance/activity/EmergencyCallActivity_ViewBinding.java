/*
 * Binds EmergencyCallActivity's title, line chart, bar chart and two text views, and sends clicks
 * on the back view to its click method. Only the back view is kept, because it alone has a
 * listener that unbind must remove. unbind nulls the five fields and throws if it is called twice.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.obmenix.fatriliftmanitenance.R;

public class EmergencyCallActivity_ViewBinding implements Unbinder {
  private EmergencyCallActivity target;

  private View ivBackView;

  @UiThread
  public EmergencyCallActivity_ViewBinding(EmergencyCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyCallActivity_ViewBinding(final EmergencyCallActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // The charts are bound with their MPAndroidChart types, so the layout must declare a LineChart
    // and a BarChart under these ids, or the type check throws.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
    target.rateTv = Utils.findRequiredViewAsType(source, R.id.rateTv, "field 'rateTv'", TextView.class);
    target.callTv = Utils.findRequiredViewAsType(source, R.id.callTv, "field 'callTv'", TextView.class);
    // The back view is not stored in any field of the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.title = null;
    target.lineChart = null;
    target.barChart = null;
    target.rateTv = null;
    target.callTv = null;

    // Removing the listener stops the back view from reaching the activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
