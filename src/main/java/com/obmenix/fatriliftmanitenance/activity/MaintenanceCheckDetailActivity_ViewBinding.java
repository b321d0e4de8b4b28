/*
 * Binds the six views of MaintenanceCheckDetailActivity by id, checking each against the expected
 * widget type, and clears them again on unbind. Binding may start from the activity's decor view
 * or from a given root view. unbind may run only once per binding object, since a second call
 * finds no target and throws.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmenix.fatriliftmanitenance.R;

public class MaintenanceCheckDetailActivity_ViewBinding implements Unbinder {
  private MaintenanceCheckDetailActivity target;

  @UiThread
  public MaintenanceCheckDetailActivity_ViewBinding(MaintenanceCheckDetailActivity target) {
    // Without a root view, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintenanceCheckDetailActivity_ViewBinding(MaintenanceCheckDetailActivity target,
      View source) {
    this.target = target;

    // ButterKnife throws with this field description in its message when the id is missing or the
    // view is of another type.
    target.persionBackView = Utils.findRequiredViewAsType(source, R.id.persion_back_view, "field 'persionBackView'", ImageView.class);
    target.headTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
    target.headTitleSave = Utils.findRequiredViewAsType(source, R.id.head_title_save, "field 'headTitleSave'", TextView.class);
    target.popuEditDescribleEt = Utils.findRequiredViewAsType(source, R.id.popu_edit_describle_et, "field 'popuEditDescribleEt'", EditText.class);
    target.popuRv = Utils.findRequiredViewAsType(source, R.id.popu_rv, "field 'popuRv'", RecyclerView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.popu_finsh_cb, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintenanceCheckDetailActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.persionBackView = null;
    target.headTitleTv = null;
    target.headTitleSave = null;
    target.popuEditDescribleEt = null;
    target.popuRv = null;
    target.checkBox = null;
  }
}
