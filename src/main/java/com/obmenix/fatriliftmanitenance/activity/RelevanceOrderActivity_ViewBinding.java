/*
 * Wires a RelevanceOrderActivity to its layout. Seven view fields are filled from required lookups
 * by id under a root view. The back icon and the close-all button each get a debounced listener
 * that forwards to onViewClicked, which receives the clicked view and so can tell the two apart.
 * Unbind reverses every assignment and listener, and it can run only once.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmenix.fatriliftmanitenance.R;

public class RelevanceOrderActivity_ViewBinding implements Unbinder {
  private RelevanceOrderActivity target;

  private View ivBackView;

  private View btnCloseAllView;

  @UiThread
  public RelevanceOrderActivity_ViewBinding(RelevanceOrderActivity target) {
    // Uses the decor view as the root, so the content layout has to be set first or any missing id
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelevanceOrderActivity_ViewBinding(final RelevanceOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Both the back icon and the close-all button are fields and click sources, so each is looked
    // up untyped, cast, and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced so that a quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rcvOrder = Utils.findRequiredViewAsType(source, R.id.rcv_order, "field 'rcvOrder'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_close_all, "field 'btnCloseAll' and method 'onViewClicked'");
    target.btnCloseAll = Utils.castView(view, R.id.btn_close_all, "field 'btnCloseAll'", Button.class);
    btnCloseAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The address text and its containing layout are bound as separate fields, so the activity can
    // reach the container as well as the text inside it.
    target.tvElevatorAddress = Utils.findRequiredViewAsType(source, R.id.tv_elevator_address, "field 'tvElevatorAddress'", TextView.class);
    target.lyAddress = Utils.findRequiredViewAsType(source, R.id.ly_address, "field 'lyAddress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelevanceOrderActivity target = this.target;
    // Throws on a repeated unbind, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvTime = null;
    target.rcvOrder = null;
    target.btnCloseAll = null;
    target.tvElevatorAddress = null;
    target.lyAddress = null;

    // Clearing the listeners releases the anonymous classes that hold the final target reference.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCloseAllView.setOnClickListener(null);
    btnCloseAllView = null;
  }
}
