/*
 * Binds a SystemScoreActivity to its layout. It fills a title, a CombinedChart and a grade text
 * field, and it sends debounced back-icon clicks to the activity's click method. Unbind reverses
 * these steps and throws on a repeat call.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.obmenix.fatriliftmanitenance.R;

public class SystemScoreActivity_ViewBinding implements Unbinder {
  private SystemScoreActivity target;

  private View ivBackView;

  @UiThread
  public SystemScoreActivity_ViewBinding(SystemScoreActivity target) {
    // Looks up views under the decor view, which requires the content layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemScoreActivity_ViewBinding(final SystemScoreActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // The lineChart field is typed as CombinedChart, so the view with that id must be a
    // CombinedChart or the typed lookup throws.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", CombinedChart.class);
    target.gradle = Utils.findRequiredViewAsType(source, R.id.gradle, "field 'gradle'", TextView.class);
    // The back icon is bound only for its click and has no field on the activity.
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
    SystemScoreActivity target = this.target;
    // Because the first unbind nulls target, calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.lineChart = null;
    target.gradle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
