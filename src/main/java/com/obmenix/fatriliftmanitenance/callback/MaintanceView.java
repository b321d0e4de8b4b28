/*
 * Callback contract with two BaseMode-wrapped results: a list of MaintenaeTypeBean items and one
 * MaintainContentBean.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.bean.MaintainContentBean;
import com.obmenix.fatriliftmanitenance.bean.MaintenaeTypeBean;

import java.util.List;

/**
 * 接口接所有的维保类型
 */

public interface MaintanceView extends IBaseView {
     void getMaintenanceTaskList(BaseMode<List<MaintenaeTypeBean>> mode);
    /**
     * Takes a single MaintainContentBean, not a list.
     */
    void setMaintance(BaseMode<MaintainContentBean> mode);
}
