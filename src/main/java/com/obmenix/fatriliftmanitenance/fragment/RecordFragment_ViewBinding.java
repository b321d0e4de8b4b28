/*
 * Links a RecordFragment's fields to views found by id under source and sends clicks on the
 * right-hand title image to target.click. unbind undoes both. Each required lookup throws
 * IllegalStateException when the id is absent or the view has another type. unbind may run only
 * once.
 */
package com.obmenix.fatriliftmanitenance.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmenix.fatriliftmanitenance.view.MyTabLayout;
import com.obmenix.fatriliftmanitenance.R;

public class RecordFragment_ViewBinding implements Unbinder {
  private RecordFragment target;

  /**
   * Kept apart from target's field so unbind can still reach the view to remove its click listener
   * after target is cleared.
   */
  private View imgTitleRightView;

  @UiThread
  public RecordFragment_ViewBinding(final RecordFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MyTabLayout.class);
    view = Utils.findRequiredView(source, R.id.img_title_right, "field 'imgSearch' and method 'click'");
    target.imgSearch = Utils.castView(view, R.id.img_title_right, "field 'imgSearch'", ImageView.class);
    imgTitleRightView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.noNetRl = Utils.findRequiredViewAsType(source, R.id.no_net_rl, "field 'noNetRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the null check above instead of nulling
    // fields twice.
    this.target = null;

    target.tabLayout = null;
    target.imgSearch = null;
    target.title = null;
    target.noNetRl = null;

    // The anonymous listener holds target, so removing it stops the view from keeping the fragment
    // reachable after unbind.
    imgTitleRightView.setOnClickListener(null);
    imgTitleRightView = null;
  }
}
