/*
 * Fetches the finished-order details and the maintenance record for one order and shows them on
 * OrderFinishView. Unlike most presenters here, both calls pass the token exactly as given, with
 * no "bearer " prefix added. Responses are checked with isSuccess in this class, so the view
 * receives data only on success and receives retMsg through showError otherwise.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.OrderFinishBean;
import com.obmenix.fatriliftmanitenance.bean.OrderRecordBean;
import com.obmenix.fatriliftmanitenance.callback.OrderFinishView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;
import com.socks.library.KLog;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OrderFinishPresenter extends BasePresenter<OrderFinishView> {


    public OrderFinishPresenter(OrderFinishView orderFinishView) {
        this.attachView(orderFinishView);
    }

    public void getOrderFinishDetails(String token, long orderId) {
        // orderId is handed directly to apiService instead of being placed in a body.
        subscribe(apiService.getOrderFinishDetail(token, orderId), new ApiCallBack<BaseMode<OrderFinishBean>>() {
            @Override
            public void onSuccess(BaseMode<OrderFinishBean> orderFinishBeanBaseMode) {
                // A reply that arrives but carries a failed flag still ends in showError, with the
                // server's retMsg as the text.
                if (orderFinishBeanBaseMode.isSuccess())
                    baseView.updateData(orderFinishBeanBaseMode);
                else
                    baseView.showError(orderFinishBeanBaseMode.retMsg);
            }

            @Override
            public void onError(String e) {
                baseView.showError(e);
            }
        });
    }

    public void getOrderRecord( String token,String orderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // orderId is a String here, so it is written as a JSON string, for example "42" rather
            // than 42.
            jsonObject.put("orderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe(apiService.getRecordOrder( token,body), new ApiCallBack<BaseMode<List<OrderRecordBean>>>() {
            @Override
            public void onSuccess(BaseMode<List<OrderRecordBean>> baseMode) {
                KLog.a(String.valueOf(baseMode.retData));
                // Only the first record is shown. If three records come back, only index 0 reaches
                // the view, and a null or empty list is treated like a failure and shows retMsg.
                if (baseMode.isSuccess() && baseMode.retData != null && baseMode.retData.size() > 0) {
                    KLog.a(baseMode.retData.get(0));
                    baseView.setOrderRecordBean(baseMode.retData.get(0));
                } else {
                    baseView.showError(baseMode.retMsg);
                }
            }

            @Override
            public void onError(String e) {
                baseView.showError(e);
            }
        });
    }
}
