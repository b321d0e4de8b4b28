/*
 * Callback contract with the same elevatorOrderList and closeAllOrders signatures as
 * AutoDectionView, but without its fault-type and check callbacks.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.bean.RelevanceOrderBean;

import java.util.List;

public interface RelevanceOrderView extends IBaseView {

    void elevatorOrderList(BaseMode<List<RelevanceOrderBean>> mode);

    void closeAllOrders(BaseMode mode);
}
