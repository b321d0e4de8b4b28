package com.obmenix.fatriliftmanitenance.presenter;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.UserInfoBean;
import com.obmenix.fatriliftmanitenance.callback.UserInfoView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;

/**
 * Presenter that fetches user info and hands the result or error message to the attached view.
 */
public class UserInfoPresenter extends BasePresenter<UserInfoView> {
    public UserInfoPresenter(UserInfoView view) {
        attachView(view);
    }

    public void getUserInfo(String token,Long userId) {
        ApiCallBack<BaseMode<UserInfoBean>> apiCallBack = new ApiCallBack<BaseMode<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseMode<UserInfoBean> userInfoBeanBaseMode) {
                baseView.getUserInfo(userInfoBeanBaseMode);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        };

        // The token is sent with a lowercase "bearer " prefix, so callers pass the bare token.
        // Success and error both go straight to the view through the callback above.
        subscribe(apiService.getUserInfo("bearer "+token,userId),apiCallBack);
    }
}
