/*
 * Callback contract for order detail: one OrderDetailBean result, an untyped startOff result, and
 * the same category-list callback as OrderCategoryListView.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.bean.OrderCategoryListBean;
import com.obmenix.fatriliftmanitenance.bean.OrderDetailBean;

import java.util.List;

public interface OrderDetailView extends IBaseView {

    void getOrderDetail(BaseMode<OrderDetailBean> mode);
    void startOff(BaseMode mode);
    void getcategoryList(BaseMode<List<OrderCategoryListBean>> mode);
}
