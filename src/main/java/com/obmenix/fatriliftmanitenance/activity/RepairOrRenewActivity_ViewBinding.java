/*
 * Binds a RepairOrRenewActivity to its layout. It fills four fields: a RecyclerView and three
 * TextViews. It also sends debounced clicks on the back icon to the activity's onClick. Unbind
 * nulls those fields, removes the single listener and refuses a second call.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmenix.fatriliftmanitenance.R;

public class RepairOrRenewActivity_ViewBinding implements Unbinder {
  private RepairOrRenewActivity target;

  private View ivBackView;

  @UiThread
  public RepairOrRenewActivity_ViewBinding(RepairOrRenewActivity target) {
    // The decor view is the lookup root, so this works only after the activity has set its
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairOrRenewActivity_ViewBinding(final RepairOrRenewActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // The back icon has no activity field; it is bound only so that its clicks reach onClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairOrRenewActivity target = this.target;
    // Once target has been cleared, any later unbind throws instead of reaching the null view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.name = null;
    target.time = null;
    target.title = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
