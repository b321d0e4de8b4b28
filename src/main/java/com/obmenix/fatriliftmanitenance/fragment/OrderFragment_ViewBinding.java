/*
 * Binds OrderFragment's view fields: the constructor looks up each id in the given root view,
 * including the tab bar, the map view, the order list and the loading views, and writes them
 * straight into the fragment, and unbind clears them. Required lookups fail when an id is missing
 * from the layout or has the wrong type. Each binding can be unbound once; target is cleared first
 * and a second call throws.
 */
package com.obmenix.fatriliftmanitenance.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.view.LoadingView;
import com.google.android.material.tabs.TabLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null after unbind.
   */
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.orderListIm = Utils.findRequiredViewAsType(source, R.id.order_list_im, "field 'orderListIm'", ImageView.class);
    target.orderTable = Utils.findRequiredViewAsType(source, R.id.order_table, "field 'orderTable'", TabLayout.class);
    target.textureMapView = Utils.findRequiredViewAsType(source, R.id.order_map_view, "field 'textureMapView'", TextureMapView.class);
    target.orderLocationIm = Utils.findRequiredViewAsType(source, R.id.order_location_im, "field 'orderLocationIm'", ImageView.class);
    target.orderRouteNavi = Utils.findRequiredViewAsType(source, R.id.order_route_navi, "field 'orderRouteNavi'", ImageView.class);
    target.orderRv = Utils.findRequiredViewAsType(source, R.id.order_rv, "field 'orderRv'", RecyclerView.class);
    // loadingView is fetched as a plain View, so no type check is done for it.
    target.loadingView = Utils.findRequiredView(source, R.id.order_load_view, "field 'loadingView'");
    // The loading indicator is a custom LoadingView, distinct from the loadingView container
    // above.
    target.load = Utils.findRequiredViewAsType(source, R.id.load_im, "field 'load'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // Throws when unbind runs twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNumberTv = null;
    target.orderListIm = null;
    target.orderTable = null;
    // Dropping the map view reference lets it be released along with the fragment's views.
    target.textureMapView = null;
    target.orderLocationIm = null;
    target.orderRouteNavi = null;
    target.orderRv = null;
    target.loadingView = null;
    target.load = null;
  }
}
