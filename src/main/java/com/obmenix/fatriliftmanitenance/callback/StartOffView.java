/*
 * Single callback for a startOff result carried in raw, untyped BaseMode.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;

public interface StartOffView extends IBaseView {
    void startOff(BaseMode mode);
}
