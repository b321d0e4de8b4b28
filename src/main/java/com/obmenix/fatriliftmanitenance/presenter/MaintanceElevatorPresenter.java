/*
 * Fetches the data used to pick elevators. getCommunityList gets the communities linked to a
 * maintainer id, and getElevatorList gets one page of elevators filtered by community and machine
 * room. Both post a JSON body with a "bearer "-prefixed token and forward the full BaseMode to the
 * view, which has to check success itself. Transport errors go to showError.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.CommunityBean;
import com.obmenix.fatriliftmanitenance.bean.ElevatorBean;
import com.obmenix.fatriliftmanitenance.bean.PagingBean;
import com.obmenix.fatriliftmanitenance.callback.MaintanceEleInfoView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MaintanceElevatorPresenter extends BasePresenter<MaintanceEleInfoView> {


    public MaintanceElevatorPresenter(MaintanceEleInfoView view){
        attachView(view);
    }

    public void getCommunityList(String token,Long userId){
        JSONObject jsonObject = new JSONObject();

        try {
            // userId is sent under the key maintainerId. If userId is null, JSONObject.put removes
            // the key and the body becomes {}.
            jsonObject.put("maintainerId",userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        subscribe(apiService.getCommunityList("bearer " + token,requestBody), new ApiCallBack<BaseMode<List<CommunityBean>>>() {
            @Override
            public void onSuccess(BaseMode<List<CommunityBean>> listBaseMode) {
                baseView.getCommunityList(listBaseMode);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }


    public void getElevatorList(String token,Long communityId,Long machineId,int currentPage,int pageSize){
        JSONObject jsonObject = new JSONObject();
        try {
            // A null communityId or machineId is dropped from the body the same way, so either
            // filter can be left out by passing null.
            jsonObject.put("communityId",communityId);
            jsonObject.put("machineRoomId",machineId);
            // currentPage and pageSize are sent as given, and the returned PagingBean is forwarded
            // untouched, so page bookkeeping such as advancing currentPage stays with the caller.
            jsonObject.put("currentPage",currentPage);
            jsonObject.put("pageSize",pageSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());

        subscribe(apiService.getElevatorList("bearer " + token,requestBody), new ApiCallBack<BaseMode<PagingBean<ElevatorBean>>>() {
            @Override
            public void onSuccess(BaseMode<PagingBean<ElevatorBean>> pagingBeanBaseMode) {
                baseView.getElevatorList(pagingBeanBaseMode);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }



}
