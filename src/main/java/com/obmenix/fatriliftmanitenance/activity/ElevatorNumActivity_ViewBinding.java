/*
 * Binds the five views of ElevatorNumActivity to its fields by resource id, and clears them again
 * in unbind.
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

public class ElevatorNumActivity_ViewBinding implements Unbinder {
  private ElevatorNumActivity target;

  @UiThread
  public ElevatorNumActivity_ViewBinding(ElevatorNumActivity target) {
    // Lookups start from the window's decor view, which needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElevatorNumActivity_ViewBinding(ElevatorNumActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws an exception naming the field.
    target.elevatorNumBackIm = Utils.findRequiredViewAsType(source, R.id.elevator_num_back_im, "field 'elevatorNumBackIm'", ImageView.class);
    target.communityNumTv = Utils.findRequiredViewAsType(source, R.id.community_num_tv, "field 'communityNumTv'", TextView.class);
    target.maintanceNumTv = Utils.findRequiredViewAsType(source, R.id.maintance_num_tv, "field 'maintanceNumTv'", TextView.class);
    target.communityListRv = Utils.findRequiredViewAsType(source, R.id.community_list_rv, "field 'communityListRv'", RecyclerView.class);
    target.noNetRl = Utils.findRequiredViewAsType(source, R.id.no_net_rl, "field 'noNetRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElevatorNumActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elevatorNumBackIm = null;
    target.communityNumTv = null;
    target.maintanceNumTv = null;
    target.communityListRv = null;
    target.noNetRl = null;
  }
}
