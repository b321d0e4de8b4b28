/*
 * Loads a repair order's details and submits the finished accessory work for it, working through
 * the attached SolveProblemView. getPicture and initData send the same fixOrderId body to the same
 * detail call and differ only in the view method that gets the reply, initPicture or
 * updatePicture. solvedProblem turns each AccessoryApplyBean into JSON, parsing its stored picture
 * string with Gson into an array, and sends the result to the finish call. Every request prefixes
 * the token with "bearer " and goes through subscribe, and transport errors go to showError.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.AccessoryApplyBean;
import com.obmenix.fatriliftmanitenance.bean.FixOrderBean;
import com.obmenix.fatriliftmanitenance.callback.SolveProblemView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class SolveProblemPresenter extends BasePresenter<SolveProblemView>{
    public SolveProblemPresenter(SolveProblemView baseView) {
        attachView(baseView);
    }

    /**
     * The reply goes to initPicture whether or not isSuccess holds.
     */
    public void getPicture(String token,String fixOrderId){
        JSONObject jsonObject= new JSONObject();
        try{
            jsonObject.put("fixOrderId",fixOrderId);
        }catch (Exception e){
            e.printStackTrace();
        }
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe(apiService.getDetailFixOrder("bearer "+token,body), new ApiCallBack<BaseMode<FixOrderBean>>() {
            @Override
            public void onSuccess(BaseMode<FixOrderBean> baseMode) {
               baseView.initPicture(baseMode);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
    /**
     * Sends the same request as getPicture. Only the callback target differs, so the method a
     * caller picks decides whether the view runs initPicture or updatePicture.
     */
    public void initData(String token,String fixOrderId){
        JSONObject jsonObject= new JSONObject();
        try{
            jsonObject.put("fixOrderId",fixOrderId);
        }catch (Exception e){
            e.printStackTrace();
        }
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe(apiService.getDetailFixOrder("bearer "+token,body), new ApiCallBack<BaseMode<FixOrderBean>>() {
            @Override
            public void onSuccess(BaseMode<FixOrderBean> baseMode) {
                baseView.updatePicture(baseMode);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Builds accessoryApplyList with one object per bean, in list order. An empty list sends an
     * empty array, and a bean with no processed pictures an empty processedPicture. An exception
     * while building aborts the rest, and the request still goes out without accessoryApplyList.
     */
    public void solvedProblem(String token, long fixOrderId, List<AccessoryApplyBean> applyList){
        JSONObject jsonObject= new JSONObject();
        try{
            jsonObject.put("fixOrderId",fixOrderId);

           JSONArray jsonArray= new JSONArray();
           // A null applyList throws here inside the try, so the request goes out with only
           // fixOrderId.
           for (AccessoryApplyBean applyBean: applyList) {
               JSONObject applyJson= new JSONObject();

               // processedPicture holds a JSON array of picture strings
               JSONArray pictureArray= new JSONArray();
               Gson gson = new Gson();
               // Gson returns null for a null or empty string, which leaves the array empty.
               List<String> processedPictureList= gson.fromJson(applyBean.getProcessedPicture(), new TypeToken<List<String>>(){}.getType());
               // Example: a processedPicture of ["a.jpg","b.jpg"] parses to two strings and
               // becomes a two-element array. A string that is not a JSON array makes fromJson
               // throw, which ends the loop.
               for (int i = 0; processedPictureList != null && i <processedPictureList.size() ; i++) {
                    pictureArray.put(processedPictureList.get(i));
               }
               applyJson.put("processedPicture",pictureArray);

               // These values come straight from the bean getters. Any getter that returns null
               // leaves its key out of the entry.
               applyJson.put("applyId",applyBean.getApplyId());
               applyJson.put("life",applyBean.getLife());
               applyJson.put("accessoryId",applyBean.getAccessoryId());
               KLog.a("applyId",applyBean.getApplyId());
               jsonArray.put(applyJson);
           }
            // accessoryApplyList is put only after the whole loop finishes, so a half-built array
            // is never sent.
            jsonObject.put("accessoryApplyList",jsonArray);
        }catch (Exception e){
            e.printStackTrace();
        }
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe(apiService.finishRenewOrder("bearer "+token,body), new ApiCallBack<BaseMode>() {
            @Override
            public void onSuccess(BaseMode baseMode) {
                // Only a successful reply reaches uploadSuccess. A failed BaseMode produces no
                // view call.
                if (baseMode.isSuccess()){
                    baseView.uploadSuccess(baseMode);
                }

            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

}
