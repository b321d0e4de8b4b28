/*
 * Binds the view fields of an OrderListActivity to views found by resource id and clears them
 * again in unbind. Construction must come before any use of those fields, and unbind may run only
 * once per instance.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.view.LoadingView;
import com.google.android.material.tabs.TabLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // With only the activity given, views are searched under the window's decor view, so the
    // layout must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field from the quoted description if
    // the id is absent or the view has another type.
    target.orderListIconBackIm = Utils.findRequiredViewAsType(source, R.id.order_list_icon_back_im, "field 'orderListIconBackIm'", ImageView.class);
    target.orderListOrderNumTv = Utils.findRequiredViewAsType(source, R.id.order_list_order_num_tv, "field 'orderListOrderNumTv'", TextView.class);
    target.orderListSearchIconIm = Utils.findRequiredViewAsType(source, R.id.order_list_search_icon_im, "field 'orderListSearchIconIm'", ImageView.class);
    target.orderListTab = Utils.findRequiredViewAsType(source, R.id.order_list_tab, "field 'orderListTab'", TabLayout.class);
    target.orderListRv = Utils.findRequiredViewAsType(source, R.id.order_list_rv, "field 'orderListRv'", RecyclerView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.order_list_nodata_view, "field 'noDataView'");
    target.loadView = Utils.findRequiredView(source, R.id.order_list_load_view, "field 'loadView'");
    target.loadIm = Utils.findRequiredViewAsType(source, R.id.order_list_load_im, "field 'loadIm'", LoadingView.class);
    target.nodataLL = Utils.findRequiredViewAsType(source, R.id.nodata_ll, "field 'nodataLL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // A second call throws because target is nulled on the first; the local copy lets the rest of
    // the method still reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field is null, so any view access from the activity afterwards would
    // throw NullPointerException.
    target.orderListIconBackIm = null;
    target.orderListOrderNumTv = null;
    target.orderListSearchIconIm = null;
    target.orderListTab = null;
    target.orderListRv = null;
    target.noDataView = null;
    target.loadView = null;
    target.loadIm = null;
    target.nodataLL = null;
  }
}
