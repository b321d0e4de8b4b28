/*
 * Binds MeFragment's annotated view fields: the constructor looks up each id in the given root
 * view and writes the result straight into the fragment, and unbind clears them again. The
 * required lookups fail when an id is missing from the layout or the view has another type, naming
 * the field in the message. unbind works once per binding, since it clears target first and throws
 * on a second call.
 */
package com.obmenix.fatriliftmanitenance.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmenix.fatriliftmanitenance.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null after unbind, which marks the binding as cleared.
   */
  private MeFragment target;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // Every id here must exist in the inflated fragment_me layout passed as source.
    target.meMoreIm = Utils.findRequiredViewAsType(source, R.id.me_more_im, "field 'meMoreIm'", ImageView.class);
    target.meUserNameTv = Utils.findRequiredViewAsType(source, R.id.me_user_name_tv, "field 'meUserNameTv'", TextView.class);
    target.meUserNumberTv = Utils.findRequiredViewAsType(source, R.id.me_user_number_tv, "field 'meUserNumberTv'", TextView.class);
    target.meUserFractionTv = Utils.findRequiredViewAsType(source, R.id.me_user_fraction_tv, "field 'meUserFractionTv'", TextView.class);
    target.meUserCommentTv = Utils.findRequiredViewAsType(source, R.id.me_user_comment_tv, "field 'meUserCommentTv'", TextView.class);
    target.meOrderOntimeTv = Utils.findRequiredViewAsType(source, R.id.me_order_ontime_tv, "field 'meOrderOntimeTv'", TextView.class);
    target.meOrderOndemandTv = Utils.findRequiredViewAsType(source, R.id.me_order_ondemand_tv, "field 'meOrderOndemandTv'", TextView.class);
    target.meOrderEmergencyTv = Utils.findRequiredViewAsType(source, R.id.me_order_emergency_tv, "field 'meOrderEmergencyTv'", TextView.class);
    target.meOrderWarningTv = Utils.findRequiredViewAsType(source, R.id.me_order_warning_tv, "field 'meOrderWarningTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding onto views after its view is torn down.
    target.meMoreIm = null;
    target.meUserNameTv = null;
    target.meUserNumberTv = null;
    target.meUserFractionTv = null;
    target.meUserCommentTv = null;
    target.meOrderOntimeTv = null;
    target.meOrderOndemandTv = null;
    target.meOrderEmergencyTv = null;
    target.meOrderWarningTv = null;
  }
}
