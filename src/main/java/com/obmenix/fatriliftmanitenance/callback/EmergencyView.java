/*
 * Callback contract whose two methods take bare lists, not BaseMode wrappers: one of
 * ResuceTimeBean items and one of CallAnswerBean items.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.bean.CallAnswerBean;
import com.obmenix.fatriliftmanitenance.bean.ResuceTimeBean;

import java.util.List;

public interface EmergencyView extends IBaseView {
    void setRescueTime(List<ResuceTimeBean> data);

    void setCallAnswer(List<CallAnswerBean> data);
}
