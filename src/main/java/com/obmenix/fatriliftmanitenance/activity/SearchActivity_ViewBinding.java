/*
 * Binds a SearchActivity to its layout. Four fields are assigned: the search box, the clear icon,
 * the container for the empty view and the results list. The clear icon and the back icon both get
 * debounced listeners that call the activity's click method. Unbind clears the fields and both
 * listeners, and it fails on a second call.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmenix.fatriliftmanitenance.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewSearchDeleteIm;

  private View viewSearchBackIm;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The lookup root is the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    // The clear icon is both a field, whose visibility the activity toggles, and a click source,
    // so it is fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.search_delete_im, "field 'searchDeleteIm' and method 'click'");
    target.searchDeleteIm = Utils.castView(view, R.id.search_delete_im, "field 'searchDeleteIm'", ImageView.class);
    viewSearchDeleteIm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'linearLayout'", LinearLayout.class);
    target.searchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'searchRv'", RecyclerView.class);
    // The back icon is needed only for its click, so it is held here and never assigned to the
    // activity.
    view = Utils.findRequiredView(source, R.id.search_back_im, "method 'click'");
    viewSearchBackIm = view;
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
    SearchActivity target = this.target;
    // Throws if unbind is called again, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.searchDeleteIm = null;
    target.linearLayout = null;
    target.searchRv = null;

    // Removing the listeners stops the views from referencing the listeners that capture the
    // activity.
    viewSearchDeleteIm.setOnClickListener(null);
    viewSearchDeleteIm = null;
    viewSearchBackIm.setOnClickListener(null);
    viewSearchBackIm = null;
  }
}
