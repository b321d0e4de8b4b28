/*
 * Single-callback contract that delivers a BaseMode-wrapped list of OrderCategoryListBean.
 * OrderDetailView declares a method with the same signature.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.bean.OrderCategoryListBean;

import java.util.List;

public interface OrderCategoryListView extends IBaseView {
    void getcategoryList(BaseMode<List<OrderCategoryListBean>> mode);
}
