/*
 * Callback contract taking unwrapped data: lists of MaintainScoreBean and MaintainNumBean, and one
 * StatReject object.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.bean.MaintainNumBean;
import com.obmenix.fatriliftmanitenance.bean.MaintainScoreBean;
import com.obmenix.fatriliftmanitenance.bean.StatReject;

import java.util.List;

public interface MaintenanceScoreView extends IBaseView{
    void setMaintainScore(List<MaintainScoreBean> data);

    void setMaintenanceNum(List<MaintainNumBean> data);

    /**
     * Takes a single object, unlike the two list setters above.
     */
    void setStatReject(StatReject data);
}
