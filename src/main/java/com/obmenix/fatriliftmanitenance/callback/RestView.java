/*
 * Callback contract that gets one ResetDayBean result and two String results, one for adding and
 * one for updating, all wrapped in BaseMode.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.bean.ResetDayBean;

public interface RestView extends IBaseView {

    void initResetDay(BaseMode<ResetDayBean> mode);
    void addSuccess(BaseMode<String> mode);
    void update(BaseMode<String> mode);
}
