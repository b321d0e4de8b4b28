/*
 * Binds OrderFinishActivity's view fields from a root view and wires four views to the activity's
 * click(View) method through debouncing listeners. Views that receive a listener are also kept in
 * this object's own fields, because unbind() needs them to detach the listeners after the
 * activity's fields are nulled. Two of those views are bound only for clicks and are not stored on
 * the activity at all. unbind() clears the activity fields, then removes each listener, and it
 * works only once.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.obmenix.fatriliftmanitenance.R;

public class OrderFinishActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind(); nulling it is the guard against a second unbind.
   */
  private OrderFinishActivity target;

  /**
   * Kept here as well as on the activity, so unbind() can still reach the view after the
   * activity's back field is nulled.
   */
  private View backView;

  private View warnOrderTimeView;

  /**
   * The only reference to this view in the binding, since repairLL has no matching activity field.
   */
  private View repairLLView;

  private View llWarningOrderView;

  /**
   * Uses the window's decor view as the root, which holds the layout only after the content view
   * is set.
   */
  @UiThread
  public OrderFinishActivity_ViewBinding(OrderFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFinishActivity_ViewBinding(final OrderFinishActivity target, View source) {
    this.target = target;

    // Reused for each view that also gets a listener: the lookup result is cast, stored and wired
    // before the next lookup overwrites it.
    View view;
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'linearLayout'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
    target.orderType = Utils.findRequiredViewAsType(source, R.id.orderType, "field 'orderType'", TextView.class);
    target.orderDetailMap = Utils.findRequiredViewAsType(source, R.id.order_detail_map, "field 'orderDetailMap'", MapView.class);
    target.finishTime = Utils.findRequiredViewAsType(source, R.id.finish_time, "field 'finishTime'", TextView.class);
    target.consumeTime = Utils.findRequiredViewAsType(source, R.id.cost_time, "field 'consumeTime'", TextView.class);
    target.maintainItemNumTv = Utils.findRequiredViewAsType(source, R.id.num, "field 'maintainItemNumTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.statusLL = Utils.findRequiredViewAsType(source, R.id.statusLL, "field 'statusLL'", LinearLayout.class);
    target.faultRecycler = Utils.findRequiredViewAsType(source, R.id.faultRecycler, "field 'faultRecycler'", RecyclerView.class);
    target.repairRecycler = Utils.findRequiredViewAsType(source, R.id.repairRecycler, "field 'repairRecycler'", RecyclerView.class);
    // Split into a plain lookup and a cast because this view also needs a listener; the
    // description names both uses, so the error for a missing view covers each.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'click'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    backView = view;
    // The listener passes the tapped view on unchanged; all four sources share one click() and are
    // told apart only by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.ll, "field 'constraintLayout'", ConstraintLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // Same pattern as the back button: one view serves both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.warning_order_time, "field 'warnOrderTime' and method 'click'");
    target.warnOrderTime = Utils.castView(view, R.id.warning_order_time, "field 'warnOrderTime'", TextView.class);
    warnOrderTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.relativeTv = Utils.findRequiredViewAsType(source, R.id.relativeTv, "field 'relativeTv'", TextView.class);
    target.warningOrder = Utils.findRequiredViewAsType(source, R.id.warning_order, "field 'warningOrder'", TextView.class);
    target.orderLL = Utils.findRequiredViewAsType(source, R.id.orderLL, "field 'orderLL'", LinearLayout.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.systemGradle = Utils.findRequiredViewAsType(source, R.id.system_gradle, "field 'systemGradle'", TextView.class);
    target.gradleTv = Utils.findRequiredViewAsType(source, R.id.gradle, "field 'gradleTv'", TextView.class);
    // Looked up only to attach a listener; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.repairLL, "method 'click'");
    repairLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Like repairLL, this view is used for clicks only, and its reference lives solely in
    // llWarningOrderView.
    view = Utils.findRequiredView(source, R.id.ll_warning_order, "method 'click'");
    llWarningOrderView = view;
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
    OrderFinishActivity target = this.target;
    // Throws on a second call, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first; the views that carry listeners stay reachable through
    // this object's own fields for the steps below.
    target.linearLayout = null;
    target.titleTv = null;
    target.createTime = null;
    target.orderStatus = null;
    target.orderType = null;
    target.orderDetailMap = null;
    target.finishTime = null;
    target.consumeTime = null;
    target.maintainItemNumTv = null;
    target.statusTv = null;
    target.statusLL = null;
    target.faultRecycler = null;
    target.repairRecycler = null;
    target.back = null;
    target.constraintLayout = null;
    target.nestedScrollView = null;
    target.warnOrderTime = null;
    target.relativeTv = null;
    target.warningOrder = null;
    target.orderLL = null;
    target.tips = null;
    target.systemGradle = null;
    target.gradleTv = null;

    // Detaching each listener removes the link from these views to the activity captured inside
    // the listener; the view fields are then nulled as well.
    backView.setOnClickListener(null);
    backView = null;
    warnOrderTimeView.setOnClickListener(null);
    warnOrderTimeView = null;
    repairLLView.setOnClickListener(null);
    repairLLView = null;
    llWarningOrderView.setOnClickListener(null);
    llWarningOrderView = null;
  }
}
