/*
 * Single callback that delivers a UserInfoBean wrapped in BaseMode to the implementing view.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.bean.UserInfoBean;

public interface UserInfoView extends IBaseView {
    void getUserInfo(BaseMode<UserInfoBean> mode);
}
