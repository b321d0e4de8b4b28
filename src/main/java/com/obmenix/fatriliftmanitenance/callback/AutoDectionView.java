/*
 * Callback contract for a view that gets fault-type lists and elevator-linked order results, each
 * wrapped in BaseMode, plus a plain-text error path.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.bean.FaultTypeBean;
import com.obmenix.fatriliftmanitenance.bean.RelevanceOrderBean;

import java.util.List;

public interface AutoDectionView extends IBaseView {


    void faultTypeList(BaseMode<List<FaultTypeBean>> mode);

    void elevatorOrderList(BaseMode<List<RelevanceOrderBean>> mode);

    void closeAllOrders(BaseMode mode);

    /**
     * Gets two results at once: a raw BaseMode with no payload type and the BaseMode-wrapped
     * RelevanceOrderBean list.
     */
    void completeCheck(BaseMode mode,BaseMode<List<RelevanceOrderBean>> relevanceOrders);

    void onFaultTypeError(String errorMsg);

    void getFaultTypeList(BaseMode<List<FaultTypeBean>> mode);
}
