/*
 * Binds DeviceLifeActivity's title and life input views and sends clicks on the back and confirm
 * views to its click method. Both clickable views are kept so that unbind can remove their
 * listeners. unbind clears every reference and throws if it is run twice.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmenix.fatriliftmanitenance.R;

public class DeviceLifeActivity_ViewBinding implements Unbinder {
  private DeviceLifeActivity target;

  private View viewIvBack;

  private View viewDeviceLifeSureBt;

  @UiThread
  public DeviceLifeActivity_ViewBinding(DeviceLifeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceLifeActivity_ViewBinding(final DeviceLifeActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw at bind time if the layout lacks a view with this id and type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lifeEt = Utils.findRequiredViewAsType(source, R.id.device_life_et, "field 'lifeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    // A debounced listener: a quick second tap is dropped, so confirm does not send two updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_life_sure_bt, "method 'click'");
    viewDeviceLifeSureBt = view;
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
    DeviceLifeActivity target = this.target;
    // A second unbind throws instead of acting on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lifeEt = null;

    // Detaching the listeners stops these views from calling back into a cleared target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewDeviceLifeSureBt.setOnClickListener(null);
    viewDeviceLifeSureBt = null;
  }
}
