/*
 * Wires MaintanceActivity's title, list, tab bar, empty-state layout, count, time and name labels,
 * and one plain view, all found under the given root view. Taps on the back icon go to
 * MaintanceActivity.click through a debouncing listener. The one-argument constructor uses the
 * window's decor view as that root. unbind must be called at most once: it clears the target first
 * so that a repeat call throws, then nulls every field and detaches the back listener.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obmenix.fatriliftmanitenance.R;

public class MaintanceActivity_ViewBinding implements Unbinder {
  private MaintanceActivity target;

  /**
   * Held only so unbind can remove the listener from the back icon.
   */
  private View ivBackView;

  @UiThread
  public MaintanceActivity_ViewBinding(MaintanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintanceActivity_ViewBinding(final MaintanceActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.order_list_tab, "field 'tabLayout'", TabLayout.class);
    target.nodataLL = Utils.findRequiredViewAsType(source, R.id.nodata_ll, "field 'nodataLL'", RelativeLayout.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.maintenance_insoection_num_tv, "field 'numTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    // Bound as a plain View, so no type check applies to it.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    ivBackView = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled,
    // so a rapid double tap calls click only once.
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
    MaintanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.recyclerView = null;
    target.tabLayout = null;
    target.nodataLL = null;
    target.numTv = null;
    target.timeTv = null;
    target.nameTv = null;
    target.view = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
