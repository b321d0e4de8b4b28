/*
 * Feeds OrderPresenterView with orders for the map, orders as cards, order totals, and the start
 * of maintenance on one order. Every call prefixes "bearer " to the token and forwards the whole
 * BaseMode on success or the error text to showError; no success flag is checked here.
 * getOrderListForMap and getOrderList send the same {"queryFlag": n} body to different endpoints
 * and differ only in the bean type of the list they return. startOff matches the method of the
 * same name in OrderDetailPresenter.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.OrderCardBean;
import com.obmenix.fatriliftmanitenance.bean.OrderMapBean;
import com.obmenix.fatriliftmanitenance.bean.OrderToalBean;
import com.obmenix.fatriliftmanitenance.callback.OrderPresenterView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OrderPresenter extends BasePresenter<OrderPresenterView> {
    public OrderPresenter(OrderPresenterView view) {
        this.attachView(view);
    }
    /**
     * queryFlag is boxed, so a null value leaves the key out and the body becomes {}.
     */
    public void getOrderListForMap(String token,Integer queryFlag) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("queryFlag", queryFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Map results are parsed as OrderMapBean items and delivered to getOrderForMap.
        subscribe(apiService.getOrderListForMap("bearer " + token, body), new ApiCallBack<BaseMode<List<OrderMapBean>>>() {
            @Override
            public void onSuccess(BaseMode<List<OrderMapBean>> baseMode) {
                baseView.getOrderForMap(baseMode);
            }

            @Override
            public void onError(String e) {
                baseView.showError(e);
            }
        });

    }

    public void getOrderList(String token,Integer queryFlag) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("queryFlag", queryFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The body is the same as in the map query, but the reply is parsed as a list of
        // OrderCardBean.
        subscribe(apiService.getOrderList("bearer " + token, body), new ApiCallBack<BaseMode<List<OrderCardBean>>>() {
            @Override
            public void onSuccess(BaseMode<List<OrderCardBean>> listBaseMode) {
                baseView.getOrderList(listBaseMode);
            }

            @Override
            public void onError(String e) {
                baseView.showError(e);
            }
        });
    }

    public void getOrderNum(String token) {
        // No body is built; only the authorization header goes with this request.
        subscribe(apiService.getOrderNum("bearer " + token), new ApiCallBack<BaseMode<OrderToalBean>>() {
            @Override
            public void onSuccess(BaseMode<OrderToalBean> baseMode) {
                baseView.getOrderNum(baseMode);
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
            jsonObject.put("orderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The reply reaches startOff on the view without a success check, so the view decides what
        // a failed flag means.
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



}
