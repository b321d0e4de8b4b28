/*
 * Binds CallResponseActivity's name and address text views and sends clicks on the accept and
 * reject views to its click method. The two clickable views are kept in private fields so that
 * unbind can detach their listeners before it drops every reference. unbind can be called only
 * once.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmenix.fatriliftmanitenance.R;

public class CallResponseActivity_ViewBinding implements Unbinder {
  private CallResponseActivity target;

  private View viewCallResponseAcceptTv;

  private View viewCallResponseRejectTv;

  @UiThread
  public CallResponseActivity_ViewBinding(CallResponseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallResponseActivity_ViewBinding(final CallResponseActivity target, View source) {
    this.target = target;

    View view;
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.call_response_name_tv, "field 'nameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.call_response_address_tv, "field 'addressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_response_accept_tv, "method 'click'");
    viewCallResponseAcceptTv = view;
    // DebouncingOnClickListener passes on one click and ignores further clicks until it re-enables
    // itself on the main thread. A fast double tap on accept therefore reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_response_reject_tv, "method 'click'");
    viewCallResponseRejectTv = view;
    // The reject view shares the same click method; click tells the two views apart by their ids.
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
    CallResponseActivity target = this.target;
    // Guards against a second unbind, which would otherwise act on references that have already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.addressTv = null;

    // The listeners are removed so that these views no longer reach the activity through target
    // after unbinding.
    viewCallResponseAcceptTv.setOnClickListener(null);
    viewCallResponseAcceptTv = null;
    viewCallResponseRejectTv.setOnClickListener(null);
    viewCallResponseRejectTv = null;
  }
}
