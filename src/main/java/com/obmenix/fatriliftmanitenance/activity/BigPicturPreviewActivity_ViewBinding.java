/*
 * Links BigPicturPreviewActivity's viewPager field to the preview_vp view and clears that link
 * again in unbind. The lookup starts from the activity's decor view unless another root view is
 * passed in.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmenix.fatriliftmanitenance.R;

public class BigPicturPreviewActivity_ViewBinding implements Unbinder {
  private BigPicturPreviewActivity target;

  @UiThread
  public BigPicturPreviewActivity_ViewBinding(BigPicturPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigPicturPreviewActivity_ViewBinding(BigPicturPreviewActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.preview_vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigPicturPreviewActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
