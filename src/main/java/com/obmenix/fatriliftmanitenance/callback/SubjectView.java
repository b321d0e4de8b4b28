/*
 * Single callback that gets a FixOrderBean detail, with the same signature as getDetailFixOrder in
 * ProblemCheckView.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.bean.FixOrderBean;

public interface SubjectView extends IBaseView {

    void getDetailFixOrder(BaseMode<FixOrderBean> mode);
}
