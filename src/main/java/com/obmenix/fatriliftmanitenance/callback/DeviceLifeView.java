/*
 * Single callback that reports success with no payload.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;

public interface DeviceLifeView extends IBaseView {

    void deviceLifeSuccess();
}
