/*
 * Connects MaintenanceScoreActivity to its layout: the constructor looks up each view by ID,
 * stores it in the matching activity field, and routes the back button to the activity's click
 * method. unbind reverses this by clearing the fields and the listener, and may run only once per
 * binding.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmenix.fatriliftmanitenance.R;
import com.github.mikephil.charting.charts.LineChart;

public class MaintenanceScoreActivity_ViewBinding implements Unbinder {
  private MaintenanceScoreActivity target;

  /**
   * Keeps the back button so unbind can remove its listener.
   */
  private View view2131296622;

  @UiThread
  public MaintenanceScoreActivity_ViewBinding(MaintenanceScoreActivity target) {
    // Without an explicit root it searches the activity window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintenanceScoreActivity_ViewBinding(final MaintenanceScoreActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the ID is missing from source or has the wrong
    // type; the string names the field in that error.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.weekChart, "field 'lineChart'", LineChart.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.scoreChart = Utils.findRequiredViewAsType(source, R.id.scoreChart, "field 'scoreChart'", LineChart.class);
    target.repairTv = Utils.findRequiredViewAsType(source, R.id.repairTv, "field 'repairTv'", TextView.class);
    target.fixTv = Utils.findRequiredViewAsType(source, R.id.fixTv, "field 'fixTv'", TextView.class);
    target.gradleTv = Utils.findRequiredViewAsType(source, R.id.gradle, "field 'gradleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    view2131296622 = view;
    // The debouncing listener ignores further clicks until the main thread posts back, so quick
    // repeated taps reach click once.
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
    MaintenanceScoreActivity target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
    target.title = null;
    target.scoreChart = null;
    target.repairTv = null;
    target.fixTv = null;
    target.gradleTv = null;

    view2131296622.setOnClickListener(null);
    view2131296622 = null;
  }
}
