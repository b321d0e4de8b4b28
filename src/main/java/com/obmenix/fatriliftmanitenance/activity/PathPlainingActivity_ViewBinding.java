/*
 * Connects the six view fields of PathPlainingActivity to the views with the matching ids. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any root it is given. Each lookup throws if the id is absent or the view is not of the
 * requested class. unbind reverses this by setting the same fields to null.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.obmenix.fatriliftmanitenance.R;

public class PathPlainingActivity_ViewBinding implements Unbinder {
  private PathPlainingActivity target;

  @UiThread
  public PathPlainingActivity_ViewBinding(PathPlainingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PathPlainingActivity_ViewBinding(PathPlainingActivity target, View source) {
    this.target = target;

    target.pathPlainBackIconIm = Utils.findRequiredViewAsType(source, R.id.path_plain_back_icon_im, "field 'pathPlainBackIconIm'", ImageView.class);
    target.pathPlainAddressTv = Utils.findRequiredViewAsType(source, R.id.path_plain_address_tv, "field 'pathPlainAddressTv'", TextView.class);
    target.pathPlainDistanceTv = Utils.findRequiredViewAsType(source, R.id.path_plain_distance_tv, "field 'pathPlainDistanceTv'", TextView.class);
    target.pathPlainTimeTv = Utils.findRequiredViewAsType(source, R.id.path_plain_time_tv, "field 'pathPlainTimeTv'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.path_plain_mapview, "field 'mapView'", MapView.class);
    // pathPlianStartTv is bound as an ImageView, so the view with this id in the layout must be
    // one.
    target.pathPlianStartTv = Utils.findRequiredViewAsType(source, R.id.path_plian_start_tv, "field 'pathPlianStartTv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PathPlainingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call fails the check above and
    // throws.
    this.target = null;

    target.pathPlainBackIconIm = null;
    target.pathPlainAddressTv = null;
    target.pathPlainDistanceTv = null;
    target.pathPlainTimeTv = null;
    target.mapView = null;
    target.pathPlianStartTv = null;
  }
}
