/*
 * Callback contract for a fix order's lifecycle: its detail and the start, solve and modify
 * results, plus accessory listing and deletion, maintenance managers and fix-order creation.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.bean.AccessoryBean;
import com.obmenix.fatriliftmanitenance.bean.FixOrderBean;
import com.obmenix.fatriliftmanitenance.bean.MaintainManagerBean;

import java.util.List;

/**
 * 检查问题的View
 */

public interface ProblemCheckView extends IBaseView {
    void getDetailFixOrder(BaseMode<FixOrderBean> mode);
    void startWork(BaseMode mode);
    void solvedProblem(BaseMode mode);
    void modifyFixOrder(BaseMode mode);
    /**
     * Despite the plural name, the payload is a single AccessoryBean.
     */
    void accessoryList(BaseMode<AccessoryBean> mode);
    void deleteAccessory(BaseMode mode);


    void getMaintainManagers(BaseMode<List<MaintainManagerBean>> mode);
    /**
     * The payload is a Long, not a bean.
     */
    void addFixOrder(BaseMode<Long> mode);

}
