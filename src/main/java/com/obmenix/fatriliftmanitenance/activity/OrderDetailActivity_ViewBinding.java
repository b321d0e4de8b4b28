/*
 * Fills the view fields of OrderDetailActivity from a root view, including a map view, a
 * RecyclerView and a NestedScrollView, and clears them on unbind. The two constructors differ only
 * in which root they search. unbind() must follow a successful bind and works exactly once,
 * because it nulls the stored activity reference and throws if that reference is already null. No
 * click listeners are set, so only fields have to be undone.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.obmenix.fatriliftmanitenance.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind() call; that null state is what the guard in
   * unbind() tests.
   */
  private OrderDetailActivity target;

  /**
   * Searches the whole window, so the content view has to be in place before this runs.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.backIm = Utils.findRequiredViewAsType(source, R.id.order_detail_back_im, "field 'backIm'", ImageView.class);
    // The field and the resource id are linked only by this line; the id's name does not have to
    // match the field name.
    target.orderDetailStateTv = Utils.findRequiredViewAsType(source, R.id.order_derail_state_tv, "field 'orderDetailStateTv'", TextView.class);
    target.orderDetailCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.order_detail_create_time_tv, "field 'orderDetailCreateTimeTv'", TextView.class);
    target.orderDetailTypeIm = Utils.findRequiredViewAsType(source, R.id.order_detail_type_im, "field 'orderDetailTypeIm'", ImageView.class);
    target.orderDetailNameTv = Utils.findRequiredViewAsType(source, R.id.order_detail_name_tv, "field 'orderDetailNameTv'", TextView.class);
    // The MapView is only assigned here; the binding makes none of the map's own lifecycle calls.
    target.orderDetailMap = Utils.findRequiredViewAsType(source, R.id.order_detail_map, "field 'orderDetailMap'", MapView.class);
    target.orderDetailPreMaintaintimeTv = Utils.findRequiredViewAsType(source, R.id.order_detail_pre_maintaintime_tv, "field 'orderDetailPreMaintaintimeTv'", TextView.class);
    target.orderDetailNetMaintaintimeTv = Utils.findRequiredViewAsType(source, R.id.order_detail_net_maintaintime_tv, "field 'orderDetailNetMaintaintimeTv'", TextView.class);
    target.orderDetailWarningTv = Utils.findRequiredViewAsType(source, R.id.order_detail_warning_tv, "field 'orderDetailWarningTv'", TextView.class);
    target.orderDetailRv = Utils.findRequiredViewAsType(source, R.id.order_detail_rv, "field 'orderDetailRv'", RecyclerView.class);
    target.orderDetailRunningNumTv = Utils.findRequiredViewAsType(source, R.id.order_detail_running_num_tv, "field 'orderDetailRunningNumTv'", TextView.class);
    target.orderDetailRunningDistanceTv = Utils.findRequiredViewAsType(source, R.id.order_detail_running_distance_tv, "field 'orderDetailRunningDistanceTv'", TextView.class);
    target.orderDetailStartTv = Utils.findRequiredViewAsType(source, R.id.order_detailk_start_tv, "field 'orderDetailStartTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Guards against a double unbind: the first call leaves target null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing mirrors the assignment list one to one; a field added to the constructor needs a
    // matching null here, or it keeps its view after unbind.
    target.backIm = null;
    target.orderDetailStateTv = null;
    target.orderDetailCreateTimeTv = null;
    target.orderDetailTypeIm = null;
    target.orderDetailNameTv = null;
    target.orderDetailMap = null;
    target.orderDetailPreMaintaintimeTv = null;
    target.orderDetailNetMaintaintimeTv = null;
    target.orderDetailWarningTv = null;
    target.orderDetailRv = null;
    target.orderDetailRunningNumTv = null;
    target.orderDetailRunningDistanceTv = null;
    target.orderDetailStartTv = null;
    target.scrollView = null;
  }
}
