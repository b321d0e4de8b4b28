/*
 * Looks up five required views of a SortRecordFragment by id, assigns them to its fields, and
 * clears those fields on unbind. Each lookup throws IllegalStateException if the id is absent from
 * source or the view has another type. The layout must therefore contain recycler, refreshLayout,
 * ll, orderRecycler and systemGradle with the listed classes. No listeners are set, so unbind only
 * releases fields.
 */
package com.obmenix.fatriliftmanitenance.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obmenix.fatriliftmanitenance.R;

public class SortRecordFragment_ViewBinding implements Unbinder {
  private SortRecordFragment target;

  @UiThread
  public SortRecordFragment_ViewBinding(SortRecordFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll, "field 'linearLayout'", LinearLayout.class);
    target.orderRecycler = Utils.findRequiredViewAsType(source, R.id.orderRecycler, "field 'orderRecycler'", RecyclerView.class);
    target.systemGradle = Utils.findRequiredViewAsType(source, R.id.systemGradle, "field 'systemGradle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortRecordFragment target = this.target;
    // A second unbind finds target already null and throws here, so callers must unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.linearLayout = null;
    target.orderRecycler = null;
    target.systemGradle = null;
  }
}
