/*
 * Callback contract for logout, which carries no data, and for a BaseMode-wrapped VersionBean
 * result from getLatest.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.bean.VersionBean;

public interface MeMoreView extends IBaseView {
    void logout();

    void getLatest(BaseMode<VersionBean> mode);
}
