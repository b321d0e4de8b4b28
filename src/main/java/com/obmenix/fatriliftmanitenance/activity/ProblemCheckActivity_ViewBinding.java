/*
 * Attaches a ProblemCheckActivity to its inflated layout and detaches it again. The constructor
 * looks up each required view by id under a root view and assigns five typed fields. It also hooks
 * debounced click listeners on three views, all of which call the activity's click method. Those
 * three clicked views are held in private fields so that unbind can remove their listeners. The
 * layout must be in place before binding, since every lookup is required, and unbind may run only
 * once.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmenix.fatriliftmanitenance.R;

public class ProblemCheckActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how unbind recognises a
   * second call.
   */
  private ProblemCheckActivity target;

  private View viewBtStart;

  private View viewIvBack;

  private View viewTvTitleRight;

  @UiThread
  public ProblemCheckActivity_ViewBinding(ProblemCheckActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemCheckActivity_ViewBinding(final ProblemCheckActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.rcvDevice = Utils.findRequiredViewAsType(source, R.id.rcv_device, "field 'rcvDevice'", RecyclerView.class);
    // The start button is both a field and a click source, so it is fetched once untyped and then
    // cast to Button.
    view = Utils.findRequiredView(source, R.id.bt_start, "field 'btStart' and method 'click'");
    target.btStart = Utils.castView(view, R.id.bt_start, "field 'btStart'", Button.class);
    viewBtStart = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the view to click,
    // which can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back icon and the right title view are bound only for clicks, so the binding keeps them
    // but the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'click'");
    viewTvTitleRight = view;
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
    ProblemCheckActivity target = this.target;
    // Because target is cleared just below, calling unbind a second time always lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvLocation = null;
    target.recyclerView = null;
    target.rcvDevice = null;
    target.btStart = null;

    // Listeners are detached before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the activity.
    viewBtStart.setOnClickListener(null);
    viewBtStart = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvTitleRight.setOnClickListener(null);
    viewTvTitleRight = null;
  }
}
