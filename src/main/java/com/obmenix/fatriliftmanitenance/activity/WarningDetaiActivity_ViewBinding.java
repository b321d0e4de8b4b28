/*
 * ButterKnife binding for WarningDetaiActivity. It looks up the four @BindView views by id inside
 * a source view and assigns them to the activity's fields. unbind clears those fields again and
 * may be called only once per binding.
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

public class WarningDetaiActivity_ViewBinding implements Unbinder {
  private WarningDetaiActivity target;

  @UiThread
  public WarningDetaiActivity_ViewBinding(WarningDetaiActivity target) {
    // With no source view given, the activity window's decor view is searched, which covers the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarningDetaiActivity_ViewBinding(WarningDetaiActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails at bind time if the id is missing or the view has
    // another type.
    target.backIm = Utils.findRequiredViewAsType(source, R.id.warning_detail_back_im, "field 'backIm'", ImageView.class);
    target.warningDetailName = Utils.findRequiredViewAsType(source, R.id.warning_detail_name, "field 'warningDetailName'", TextView.class);
    target.warningDetailNumTv = Utils.findRequiredViewAsType(source, R.id.warning_detail_num_tv, "field 'warningDetailNumTv'", TextView.class);
    target.warningDetailRv = Utils.findRequiredViewAsType(source, R.id.warning_detail_rv, "field 'warningDetailRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningDetaiActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIm = null;
    target.warningDetailName = null;
    target.warningDetailNumTv = null;
    target.warningDetailRv = null;
  }
}
