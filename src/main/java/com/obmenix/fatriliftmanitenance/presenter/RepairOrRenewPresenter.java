/*
 * Loads the detail of a repair order for the attached view. getRepairDetail puts both ids into a
 * JSON body and passes the detail call to subscribe. A reply whose isSuccess is true goes to
 * setData. A reply with isSuccess false goes to showError with retMsg, and a transport error goes
 * there with its message.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.FixOrderBean;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;
import com.obmenix.fatriliftmanitenance.view.RepairOrRenewView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class RepairOrRenewPresenter extends BasePresenter<RepairOrRenewView> {
    public RepairOrRenewPresenter(RepairOrRenewView baseView) {
        attachView(baseView);
    }

    /**
     * Both ids are put as strings. A null id removes its key, since JSONObject.put drops null
     * values.
     */
    public void getRepairDetail(String token, String fixOrderId,String maintainOrderId) {
        JSONObject jsonObject= new JSONObject();
        try{
            jsonObject.put("fixOrderId",fixOrderId);
            jsonObject.put("maintainOrderId",maintainOrderId);
        }catch (Exception e){
            e.printStackTrace();
        }
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe(apiService.getDetailFixOrder(token,body), new ApiCallBack<BaseMode<FixOrderBean>>() {
            @Override
            public void onSuccess(BaseMode<FixOrderBean> baseMode) {
                // Only a successful BaseMode reaches setData, so the view never receives a failed
                // result there.
                if (baseMode.isSuccess()){
                    baseView.setData(baseMode);
                }else{
                    baseView.showError(baseMode.retMsg);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }

}
