/*
 * Loads order records, and the months that have records, for the attached view. getOrderRecord
 * sends type, month and search text and forwards the list reply to setRecord. getRecordMonth sends
 * only the optional type and forwards the month list to setMonth. In both methods an orderType of
 * 0 leaves the type out of the body, replies are forwarded without an isSuccess check, and
 * transport errors go to showError.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.OrderRecordBean;
import com.obmenix.fatriliftmanitenance.bean.RecordMonthBean;
import com.obmenix.fatriliftmanitenance.callback.SordRecordView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SortRecordPresenter extends BasePresenter<SordRecordView>{
    public SortRecordPresenter(SordRecordView baseView) {
        attachView(baseView);
    }

    /**
     * Builds the same body as SearchPresenter.getOrderRecord. queryMonth and searchContent are
     * always put, and a null value for either drops its key.
     */
    public void getOrderRecord(String token, int orderType, String queryMonth, String searchContent) {

        JSONObject jsObj = new JSONObject();
        try {
            // an orderType of 0 leaves the filter out
            if (orderType != 0) {
                jsObj.put("orderType", orderType);
            }
            jsObj.put("searchContent", searchContent);
            jsObj.put("queryMonth", queryMonth);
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
    public void getRecordMonth(String token,int orderType){
        JSONObject jsonObject= new JSONObject();
        // With orderType 0 nothing is put and the body is the empty object {}. For example,
        // orderType 2 gives {"orderType":2}.
        if (orderType!=0){
            try{
                jsonObject.put("orderType",orderType);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe(apiService.getRecordMonth(token,body), new ApiCallBack<BaseMode<List<RecordMonthBean>>>() {
            @Override
            public void onSuccess(BaseMode<List<RecordMonthBean>> baseMode) {
                // The month list reaches setMonth whether or not isSuccess holds.
                baseView.setMonth(baseMode);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }
}
