/*
 * Callback contract with two FixOrderBean results, from initPicture and updatePicture, and an
 * upload result with a String payload.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.bean.FixOrderBean;

public interface SolveProblemView extends IBaseView {

    void initPicture(BaseMode<FixOrderBean> mode);

    void uploadSuccess(BaseMode<String> mode);

    void updatePicture(BaseMode<FixOrderBean> mode);
}
