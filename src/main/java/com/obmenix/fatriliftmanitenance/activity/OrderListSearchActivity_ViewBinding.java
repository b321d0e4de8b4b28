/*
 * ButterKnife binding that looks up the four views of OrderListSearchActivity by id under a root
 * view and stores them in its fields, then clears those fields on unbind. The one-argument
 * constructor uses the activity window's decor view as that root.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmenix.fatriliftmanitenance.R;

public class OrderListSearchActivity_ViewBinding implements Unbinder {
  private OrderListSearchActivity target;

  @UiThread
  public OrderListSearchActivity_ViewBinding(OrderListSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListSearchActivity_ViewBinding(OrderListSearchActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.orderListImgBack = Utils.findRequiredViewAsType(source, R.id.order_list_img_back, "field 'orderListImgBack'", ImageView.class);
    target.orderListEdit = Utils.findRequiredViewAsType(source, R.id.order_list_edit, "field 'orderListEdit'", EditText.class);
    target.orderListDelete = Utils.findRequiredViewAsType(source, R.id.order_list_delete, "field 'orderListDelete'", ImageView.class);
    target.orderListRv = Utils.findRequiredViewAsType(source, R.id.order_list_rv, "field 'orderListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListSearchActivity target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderListImgBack = null;
    target.orderListEdit = null;
    target.orderListDelete = null;
    target.orderListRv = null;
  }
}
