/*
 * Binds the six views of ElevatorListActivity to its fields by resource id, and clears them again
 * in unbind.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmenix.fatriliftmanitenance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ElevatorListActivity_ViewBinding implements Unbinder {
  private ElevatorListActivity target;

  @UiThread
  public ElevatorListActivity_ViewBinding(ElevatorListActivity target) {
    // The window's decor view is used as the root, so the activity's content must already be set
    // before this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElevatorListActivity_ViewBinding(ElevatorListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the id is missing or the view
    // has a different type.
    target.elevatorListBackIm = Utils.findRequiredViewAsType(source, R.id.elevator_list_back_im, "field 'elevatorListBackIm'", ImageView.class);
    target.elevatorListRv = Utils.findRequiredViewAsType(source, R.id.elevator_list_rv, "field 'elevatorListRv'", RecyclerView.class);
    target.communityNumTv = Utils.findRequiredViewAsType(source, R.id.community_num_tv, "field 'communityNumTv'", TextView.class);
    target.maintanceNumTv = Utils.findRequiredViewAsType(source, R.id.maintance_num_tv, "field 'maintanceNumTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.elevator_rlist_efresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElevatorListActivity target = this.target;
    // unbind can run only once, because a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so this binding no longer refers to the
    // activity.
    this.target = null;

    target.elevatorListBackIm = null;
    target.elevatorListRv = null;
    target.communityNumTv = null;
    target.maintanceNumTv = null;
    target.refreshLayout = null;
    target.titleTv = null;
  }
}
