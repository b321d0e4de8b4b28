package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.bean.DeviceAllBean;

import java.util.List;

/**
 * Device selection view taking accessory category names and all devices.
 */
public interface SelectDeviceView extends IBaseView {
    /**
     * Categories arrive as plain strings, not beans.
     */
    void setCategoryList(List<String> data);

    void setDeviceAllBean(DeviceAllBean data);
}
