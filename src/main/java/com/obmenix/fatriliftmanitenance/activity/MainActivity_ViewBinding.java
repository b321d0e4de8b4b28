/*
 * Finds MainActivity's bottom navigation bar and NoScrollViewPager in the window's decor view and
 * assigns them to its fields. Each lookup throws if the id is missing or the view has the wrong
 * type. unbind clears both fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obmenix.fatriliftmanitenance.view.NoScrollViewPager;
import com.obmenix.fatriliftmanitenance.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", BottomNavigationView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navView = null;
    target.vp = null;
  }
}
