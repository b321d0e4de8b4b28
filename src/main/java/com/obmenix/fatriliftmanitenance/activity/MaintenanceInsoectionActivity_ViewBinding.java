/*
 * Binds the seven views of MaintenanceInsoectionActivity by id: the back image, the location name
 * and time texts, the tab strip, the view pager, and the previous and next texts. Each view is
 * checked against its expected widget type, and the fields are cleared on unbind. Binding may
 * search the activity's decor view or a given root view. Each binding object can be unbound once;
 * a second call throws IllegalStateException.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmenix.fatriliftmanitenance.R;
import com.google.android.material.tabs.TabLayout;

public class MaintenanceInsoectionActivity_ViewBinding implements Unbinder {
  private MaintenanceInsoectionActivity target;

  @UiThread
  public MaintenanceInsoectionActivity_ViewBinding(MaintenanceInsoectionActivity target) {
    // With no root view given, views are looked up from the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintenanceInsoectionActivity_ViewBinding(MaintenanceInsoectionActivity target,
      View source) {
    this.target = target;

    // Each lookup requires the id in the searched view tree; a missing id or a view of another
    // class makes ButterKnife throw with the quoted field description.
    target.maintenanceInsoectionBackIm = Utils.findRequiredViewAsType(source, R.id.maintenance_insoection_back_im, "field 'maintenanceInsoectionBackIm'", ImageView.class);
    target.maintenanceInspectionPoinameTv = Utils.findRequiredViewAsType(source, R.id.maintenance_inspection_poiname_tv, "field 'maintenanceInspectionPoinameTv'", TextView.class);
    target.maintenanceInspectionTimeTv = Utils.findRequiredViewAsType(source, R.id.maintenance_inspection_time_tv, "field 'maintenanceInspectionTimeTv'", TextView.class);
    target.maintenanceInspectionTab = Utils.findRequiredViewAsType(source, R.id.maintenance_inspection_tab, "field 'maintenanceInspectionTab'", TabLayout.class);
    target.maintenanceInspectionVp = Utils.findRequiredViewAsType(source, R.id.maintenance_inspection_vp, "field 'maintenanceInspectionVp'", ViewPager.class);
    target.maintenanceInspectionPreTv = Utils.findRequiredViewAsType(source, R.id.maintenance_inspection_pre_tv, "field 'maintenanceInspectionPreTv'", TextView.class);
    target.maintenanceInspectionNextTv = Utils.findRequiredViewAsType(source, R.id.maintenance_inspection_next_tv, "field 'maintenanceInspectionNextTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintenanceInsoectionActivity target = this.target;
    // Clearing target before the fields makes unbind single-use: the next call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.maintenanceInsoectionBackIm = null;
    target.maintenanceInspectionPoinameTv = null;
    target.maintenanceInspectionTimeTv = null;
    target.maintenanceInspectionTab = null;
    target.maintenanceInspectionVp = null;
    target.maintenanceInspectionPreTv = null;
    target.maintenanceInspectionNextTv = null;
  }
}
