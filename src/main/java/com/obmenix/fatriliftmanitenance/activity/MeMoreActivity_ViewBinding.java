/*
 * Looks up the views of the MeMoreActivity screen by resource id, stores each in a field of that
 * activity, and clears those fields again on unbind. One constructor call fills all nineteen
 * fields in a single pass from a root view. unbind() later nulls the same fields and the stored
 * activity reference, and it can run only once per binding. No listeners are attached here, so
 * binding is nothing more than field assignment.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmenix.fatriliftmanitenance.R;

public class MeMoreActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, and that null is the marker
   * that the bindings were already cleared.
   */
  private MeMoreActivity target;

  /**
   * Binds against the window's decor view, which contains the layout only after the activity's
   * content view is set; called earlier, the required lookups below fail.
   */
  @UiThread
  public MeMoreActivity_ViewBinding(MeMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root view that contains all the ids below can be passed, for example the root of an
   * inflated layout.
   */
  @UiThread
  public MeMoreActivity_ViewBinding(MeMoreActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from source, or the view is not of the
    // requested class, the call throws with the quoted field name in its message rather than
    // leaving the field null.
    target.meMoreUserNameTv = Utils.findRequiredViewAsType(source, R.id.me_more_user_name_tv, "field 'meMoreUserNameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.me_more_user_phone_tv, "field 'phoneTv'", TextView.class);
    target.meMoreRestView = Utils.findRequiredViewAsType(source, R.id.me_more_rest_view, "field 'meMoreRestView'", RelativeLayout.class);
    target.meMoreElevatorNumView = Utils.findRequiredViewAsType(source, R.id.me_more_elevator_num_view, "field 'meMoreElevatorNumView'", RelativeLayout.class);
    target.meMoreFractionView = Utils.findRequiredViewAsType(source, R.id.me_more_fraction_view, "field 'meMoreFractionView'", RelativeLayout.class);
    target.meMoreSeetFractionView = Utils.findRequiredViewAsType(source, R.id.me_more_seet_fraction_view, "field 'meMoreSeetFractionView'", RelativeLayout.class);
    target.meMoreConnectView = Utils.findRequiredViewAsType(source, R.id.me_more_connect_view, "field 'meMoreConnectView'", RelativeLayout.class);
    target.meMorePwdView = Utils.findRequiredViewAsType(source, R.id.me_more_pwd_view, "field 'meMorePwdView'", RelativeLayout.class);
    target.meMoreUpgradeView = Utils.findRequiredViewAsType(source, R.id.me_more_upgrade_view, "field 'meMoreUpgradeView'", RelativeLayout.class);
    target.meMoreAboutView = Utils.findRequiredViewAsType(source, R.id.me_more_about_view, "field 'meMoreAboutView'", RelativeLayout.class);
    target.backIm = Utils.findRequiredViewAsType(source, R.id.me_more_back_im, "field 'backIm'", ImageView.class);
    target.restNumTv = Utils.findRequiredViewAsType(source, R.id.me_more_rest_num_tv, "field 'restNumTv'", TextView.class);
    target.elevatorNumTv = Utils.findRequiredViewAsType(source, R.id.me_more_elevator_num_tv, "field 'elevatorNumTv'", TextView.class);
    target.fractionTv = Utils.findRequiredViewAsType(source, R.id.me_more_fraction_tv, "field 'fractionTv'", TextView.class);
    target.seetFractionTv = Utils.findRequiredViewAsType(source, R.id.me_more_seet_fraction_tv, "field 'seetFractionTv'", TextView.class);
    target.connectTv = Utils.findRequiredViewAsType(source, R.id.me_more_connect_tv, "field 'connectTv'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.me_more_version_tv, "field 'versionTv'", TextView.class);
    target.logoutTv = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logoutTv'", TextView.class);
    // The tokenEt field is bound as an EditText, so the view behind R.id.token must be an EditText
    // or a subclass of it.
    target.tokenEt = Utils.findRequiredViewAsType(source, R.id.token, "field 'tokenEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local first so it can be cleared before the activity's fields; a
    // second call then sees null and throws instead of silently succeeding.
    MeMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree, so after
    // unbinding no view is reached through the activity.
    target.meMoreUserNameTv = null;
    target.phoneTv = null;
    target.meMoreRestView = null;
    target.meMoreElevatorNumView = null;
    target.meMoreFractionView = null;
    target.meMoreSeetFractionView = null;
    target.meMoreConnectView = null;
    target.meMorePwdView = null;
    target.meMoreUpgradeView = null;
    target.meMoreAboutView = null;
    target.backIm = null;
    target.restNumTv = null;
    target.elevatorNumTv = null;
    target.fractionTv = null;
    target.seetFractionTv = null;
    target.connectTv = null;
    target.versionTv = null;
    target.logoutTv = null;
    target.tokenEt = null;
  }
}
