/*
 * Searches order categories by order type and keyword for OrderCategoryListView. It posts a JSON
 * filter with a bearer token and passes the list reply to the view, or the error text to
 * showError.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.OrderCategoryListBean;
import com.obmenix.fatriliftmanitenance.callback.OrderCategoryListView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OrderListPresenter extends BasePresenter<OrderCategoryListView> {

    public OrderListPresenter(OrderCategoryListView view) {
        this.attachView(view);
    }

    //按工单类型和关键字获取工单分类列表
    public void getcategoryList(String token, Short orderType, String key) {
        JSONObject jsonObject = new JSONObject();
        try {
            // With Android's org.json, a null orderType drops its key, so orderType null with key
            // "lift" sends only {"searchContent":"lift"}.
            jsonObject.put("orderType", orderType);
            jsonObject.put("searchContent", key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe(apiService.getcategoryList("bearer " + token, body), new ApiCallBack<BaseMode<List<OrderCategoryListBean>>>() {
            @Override
            public void onSuccess(BaseMode<List<OrderCategoryListBean>> listBaseMode) {
                baseView.getcategoryList(listBaseMode);
            }

            @Override
            public void onError(String e) {
                baseView.showError(e);
            }
        });
    }

}
