/*
 * Callback contract with two inputs: an OrderRecordBean passed directly, and an OrderFinishBean
 * result wrapped in BaseMode.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.bean.OrderFinishBean;
import com.obmenix.fatriliftmanitenance.bean.OrderRecordBean;

public interface OrderFinishView extends IBaseView {

    void setOrderRecordBean(OrderRecordBean bean);

    void updateData(BaseMode<OrderFinishBean> bean);
}
