/*
 * Callback contract for lists of communities and elevators, each delivered in BaseMode.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.bean.CommunityBean;
import com.obmenix.fatriliftmanitenance.bean.ElevatorBean;
import com.obmenix.fatriliftmanitenance.bean.PagingBean;

import java.util.List;

/**
 * 电梯设备
 */

public interface MaintanceEleInfoView extends IBaseView {
    void getCommunityList(BaseMode<List<CommunityBean>> mode);
    /**
     * Unlike getCommunityList, the payload here is a PagingBean of ElevatorBean, not a List.
     */
    void getElevatorList(BaseMode<PagingBean<ElevatorBean>> mode);
}
