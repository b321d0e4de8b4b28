/*
 * Binds the five views of RestActivity from its layout and sends clicks on the confirm and holiday
 * views to RestActivity.click. The two clickable views are kept so that unbind can remove their
 * listeners after it clears the activity's fields.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmenix.fatriliftmanitenance.R;

public class RestActivity_ViewBinding implements Unbinder {
  private RestActivity target;

  private View sureTvView;
  private View holidayView;

  @UiThread
  public RestActivity_ViewBinding(RestActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestActivity_ViewBinding(final RestActivity target, View source) {
    this.target = target;

    View view;
    target.backIm = Utils.findRequiredViewAsType(source, R.id.rest_head_im, "field 'backIm'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rest_data_rv, "field 'recyclerView'", RecyclerView.class);
    // Finds the view once and casts it, because the same view fills the sureTv field and gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.rest_sure_tv, "field 'sureTv' and method 'click'");
    target.sureTv = Utils.castView(view, R.id.rest_sure_tv, "field 'sureTv'", TextView.class);
    sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.holiday, "field 'holiday' and method 'click'");
    target.holiday = Utils.castView(view, R.id.holiday, "field 'holiday'", TextView.class);
    holidayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.dayReset = Utils.findRequiredViewAsType(source, R.id.day_reset, "field 'dayReset'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIm = null;
    target.recyclerView = null;
    target.sureTv = null;
    target.holiday = null;
    target.dayReset = null;

    // Listeners are removed through the stored views because the activity's fields were already
    // cleared above.
    sureTvView.setOnClickListener(null);
    sureTvView = null;
    holidayView.setOnClickListener(null);
    holidayView = null;
  }
}
