/*
 * Loads the finished-work count for RecordView and passes the token as given, without a "bearer "
 * prefix. Only a reply whose success flag is set reaches setNum. Transport errors and failed flags
 * produce no view call, so the view keeps whatever it showed before.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.callback.RecordView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;

/**
 * 完工记录
 */

public class RecordPresenter extends BasePresenter<RecordView> {


    public RecordPresenter(RecordView recordView) {
        this.attachView(recordView);
    }

    public void getFinish(String token) {
        subscribe(apiService.getFinishMain( token), new ApiCallBack<BaseMode<Integer>>() {
            @Override
            public void onSuccess(BaseMode<Integer> integerBaseMode) {
                if (integerBaseMode.isSuccess())
                    baseView.setNum(integerBaseMode);
            }

            @Override
            public void onError(String e) {

            }
        });
    }
}
