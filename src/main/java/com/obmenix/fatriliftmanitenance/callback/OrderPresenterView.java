/*
 * Callback contract for order data, each result wrapped in BaseMode: OrderCardBean cards, an
 * OrderToalBean total, OrderMapBean items and OrderListBean entries.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.bean.OrderCardBean;
import com.obmenix.fatriliftmanitenance.bean.OrderListBean;
import com.obmenix.fatriliftmanitenance.bean.OrderMapBean;
import com.obmenix.fatriliftmanitenance.bean.OrderToalBean;

import java.util.List;

public interface OrderPresenterView extends IBaseView {
    void getOrderList(BaseMode<List<OrderCardBean>> mode);
    /**
     * Has the same untyped startOff signature as OrderDetailView and StartOffView.
     */
    void startOff(BaseMode mode);
    void getOrderNum(BaseMode<OrderToalBean> mode);
    void getOrderForMap(BaseMode<List<OrderMapBean>> mode);
    void getInfoWindowOrderList(BaseMode<List<OrderListBean>> mode);
}
