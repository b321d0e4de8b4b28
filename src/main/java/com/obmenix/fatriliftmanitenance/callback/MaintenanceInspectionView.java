/*
 * Callback contract for an inspection flow: a maintenance type list, a MaintainContentBean result
 * and the finish submission result.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.bean.MaintainContentBean;
import com.obmenix.fatriliftmanitenance.bean.MaintenaeTypeBean;

import java.util.List;

public interface MaintenanceInspectionView extends IBaseView{

     void getMaintenanceTaskList(BaseMode<List<MaintenaeTypeBean>> mode);

    void getMaintained(BaseMode<MaintainContentBean> mode);

    /**
     * Declared with raw BaseMode, so this result has no payload type.
     */
    void submitMaintainFinish(BaseMode mode);
}
