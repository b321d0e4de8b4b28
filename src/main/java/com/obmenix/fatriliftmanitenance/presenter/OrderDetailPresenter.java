/*
 * Loads one maintenance order, starts maintenance on it, and fetches the order category list for
 * OrderDetailView. Each call prefixes the token with "bearer ", runs through subscribe, and passes
 * the whole BaseMode to the view on success or the error text to showError. No success flag is
 * checked here, so the view must read the flag itself. startOff uses the same endpoint and body as
 * OrderPresenter.startOff.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.OrderCategoryListBean;
import com.obmenix.fatriliftmanitenance.bean.OrderDetailBean;
import com.obmenix.fatriliftmanitenance.callback.OrderDetailView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {


    public OrderDetailPresenter(OrderDetailView view) {
        super();
        this.attachView(view);
    }

    /**
     * The order id is passed straight to apiService; no JSON body is built for this call.
     */
    public void getOrderDetail(String token, Long orderId) {
        subscribe(apiService.getOrderDetail("bearer " + token, orderId), new ApiCallBack<BaseMode<OrderDetailBean>>() {
            @Override
            public void onSuccess(BaseMode<OrderDetailBean> detailBean) {
                baseView.getOrderDetail(detailBean);
            }

            @Override
            public void onError(String e) {
                baseView.showError(e);
            }
        });
    }


    public void startOff(String token, Long orderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // orderId is boxed, and with Android's org.json a null value removes the key, so a
            // null id would send {}.
            jsonObject.put("orderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The raw BaseMode, success or not, goes to the view; only transport errors reach
        // showError.
        subscribe(apiService.startmaintenance("bearer " + token, body), new ApiCallBack<BaseMode>() {
            @Override
            public void onSuccess(BaseMode baseMode) {
                baseView.startOff(baseMode);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void getcategoryList(String token) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Both filters are sent as empty strings, while OrderListPresenter sends a real type
            // and keyword for the same endpoint.
            jsonObject.put("orderType", "");
            jsonObject.put("searchContent", "");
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
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
