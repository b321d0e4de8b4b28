/*
 * Connects a ProblemSolveActivity to its layout. Five view fields are filled from required lookups
 * under a root view. Debounced click listeners on the back icon and the finish button both forward
 * to the activity's click method. Unbind nulls those fields, removes both listeners and drops the
 * binding's own view references, and it throws if it is called twice.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmenix.fatriliftmanitenance.R;

public class ProblemSolveActivity_ViewBinding implements Unbinder {
  private ProblemSolveActivity target;

  private View ivBackView;

  private View finishBtView;

  @UiThread
  public ProblemSolveActivity_ViewBinding(ProblemSolveActivity target) {
    // The lookup root is the decor view, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemSolveActivity_ViewBinding(final ProblemSolveActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The back icon is both a field and a click source, so it is fetched untyped first and then
    // cast, which checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'click'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTv'", TextView.class);
    // The finish button is bound only for its click, so it is stored here but has no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.finish_bt, "method 'click'");
    finishBtView = view;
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
    ProblemSolveActivity target = this.target;
    // Nulling target marks the binding as spent, so a second unbind reaches this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.back = null;
    target.titleTv = null;
    target.nameTv = null;
    target.timeTv = null;

    // Listeners are removed before the references are cleared so the views no longer keep the
    // activity reachable through them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    finishBtView.setOnClickListener(null);
    finishBtView = null;
  }
}
