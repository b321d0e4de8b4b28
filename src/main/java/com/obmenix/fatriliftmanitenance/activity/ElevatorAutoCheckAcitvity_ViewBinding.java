/*
 * Wires up ElevatorAutoCheckAcitvity's views. It fills fourteen of the activity's fields from the
 * layout and attaches one click handler, onViewClicked, to six of them: back, start, complete,
 * restart, re-edit and abnormal. A view that is both a field and a click target is found once,
 * checked against its widget type, and also kept in a private field here so that unbind can detach
 * its listener. unbind first nulls the activity's fields and then removes and drops the six
 * listeners; it can run only once.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmenix.fatriliftmanitenance.R;

public class ElevatorAutoCheckAcitvity_ViewBinding implements Unbinder {
  private ElevatorAutoCheckAcitvity target;

  /**
   * The six views below are kept only for unbind. Each one matches a field of the target that also
   * receives clicks.
   */
  private View ivBackView;

  private View btnStartCheckView;

  private View btnCheckCompleteView;

  private View btnRestartCheckView;

  private View btnReeditView;

  private View btnCheckAbnormalView;

  @UiThread
  public ElevatorAutoCheckAcitvity_ViewBinding(ElevatorAutoCheckAcitvity target) {
    // Without an explicit root, the lookup starts from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElevatorAutoCheckAcitvity_ViewBinding(final ElevatorAutoCheckAcitvity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so an error about a missing view says which
    // binding needs it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws otherwise. This lets one
    // lookup serve both the field and the listener.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All six handlers call the same onViewClicked, which has to tell the buttons apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvElevatorAddress = Utils.findRequiredViewAsType(source, R.id.tv_elevator_address, "field 'tvElevatorAddress'", TextView.class);
    target.lyAddress = Utils.findRequiredViewAsType(source, R.id.ly_address, "field 'lyAddress'", LinearLayout.class);
    // Fields without click handlers use a single typed lookup.
    target.rcvAutoCheck = Utils.findRequiredViewAsType(source, R.id.rcv_auto_check, "field 'rcvAutoCheck'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_check, "field 'btnStartCheck' and method 'onViewClicked'");
    target.btnStartCheck = Utils.castView(view, R.id.btn_start_check, "field 'btnStartCheck'", Button.class);
    btnStartCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_complete, "field 'btnCheckComplete' and method 'onViewClicked'");
    target.btnCheckComplete = Utils.castView(view, R.id.btn_check_complete, "field 'btnCheckComplete'", Button.class);
    btnCheckCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_restart_check, "field 'btnReStartCheck' and method 'onViewClicked'");
    target.btnReStartCheck = Utils.castView(view, R.id.btn_restart_check, "field 'btnReStartCheck'", Button.class);
    btnRestartCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reedit, "field 'btnReedit' and method 'onViewClicked'");
    target.btnReedit = Utils.castView(view, R.id.btn_reedit, "field 'btnReedit'", Button.class);
    btnReeditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_abnormal, "field 'btnCheckAbnormal' and method 'onViewClicked'");
    target.btnCheckAbnormal = Utils.castView(view, R.id.btn_check_abnormal, "field 'btnCheckAbnormal'", Button.class);
    btnCheckAbnormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llAbnormal, tvCheckNumber and noNetRl are bound only as fields; clicks on them are not
    // routed from here.
    target.llAbnormal = Utils.findRequiredViewAsType(source, R.id.ll_abnormal, "field 'llAbnormal'", LinearLayout.class);
    target.tvCheckNumber = Utils.findRequiredViewAsType(source, R.id.tv_check_number, "field 'tvCheckNumber'", TextView.class);
    target.noNetRl = Utils.findRequiredViewAsType(source, R.id.no_net_rl, "field 'noNetRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElevatorAutoCheckAcitvity target = this.target;
    // A second unbind throws instead of quietly nulling references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvElevatorAddress = null;
    target.lyAddress = null;
    target.rcvAutoCheck = null;
    target.btnStartCheck = null;
    target.btnCheckComplete = null;
    target.btnReStartCheck = null;
    target.btnReedit = null;
    target.btnCheckAbnormal = null;
    target.llAbnormal = null;
    target.tvCheckNumber = null;
    target.noNetRl = null;

    // Listeners are removed through the views kept here, not through the target's fields, which
    // are already null at this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnStartCheckView.setOnClickListener(null);
    btnStartCheckView = null;
    btnCheckCompleteView.setOnClickListener(null);
    btnCheckCompleteView = null;
    btnRestartCheckView.setOnClickListener(null);
    btnRestartCheckView = null;
    btnReeditView.setOnClickListener(null);
    btnReeditView = null;
    btnCheckAbnormalView.setOnClickListener(null);
    btnCheckAbnormalView = null;
  }
}
