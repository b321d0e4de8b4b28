/*
 * Runs an order-record search for the attached view. getOrderRecord builds a JSON filter of type,
 * month and search text and subscribes to the record call. The list reply goes to setRecord and a
 * transport error message goes to showError.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.OrderRecordBean;
import com.obmenix.fatriliftmanitenance.callback.SearchView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SearchPresenter extends BasePresenter<SearchView> {
    public SearchPresenter(SearchView baseView) {
        attachView(baseView);
    }


    /**
     * queryMonth and searchContent are always put, but a null for either removes its key, since
     * JSONObject.put drops null values. The reply reaches setRecord whether or not isSuccess
     * holds.
     */
    public void getOrderRecord(String token,int orderType,String queryMonth,String searchContent) {

        JSONObject jsObj = new JSONObject();
        try {
            // an orderType of 0 leaves the filter out
            if (orderType!=0){
                jsObj.put("orderType",orderType);
            }
            jsObj.put("searchContent",searchContent);
            jsObj.put("queryMonth",queryMonth);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsObj.toString());
        subscribe(apiService.getRecordOrder(token, body), new ApiCallBack<BaseMode<List<OrderRecordBean>>>() {
            @Override
            public void onSuccess(BaseMode<List<OrderRecordBean>> baseMode) {
                baseView.setRecord(baseMode);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
