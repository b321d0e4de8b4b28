/*
 * Base presenter that holds a view while attached and runs RxJava requests for it. subscribe
 * starts work on the io scheduler, delivers results on the main thread and tracks each callback in
 * one composite, which detachView disposes.
 */
package com.obmenix.fatriliftmanitenance.basemvp.basepresenter;

import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;
import com.obmenix.fatriliftmanitenance.network.ApiManager;
import com.obmenix.fatriliftmanitenance.network.ApisService;
import com.obmenix.fatriliftmanitenance.utils.NetworkUtils;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BasePresenter<V extends IBaseView> {
    public V baseView;//activity传过来的viewLayer
    private CompositeDisposable compositeDisposable;

    protected ApisService apiService;

    public BasePresenter() {
    }

//关联V
    public void attachView(V view) {
        this.baseView = view;
        // Fetched here, so it stays null until attachView runs.
        apiService = ApiManager.getApiService();
    }
//解绑
    public void detachView() {
        this.baseView = null;
        unSubscribe();
    }

    //rxjava订阅
    public void subscribe(Observable<?> observable, ApiCallBack callBack) {
        //网络的判断
        if (NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            // When offline, nothing subscribes and the callback is never called; only a toast is
            // shown.
            if (compositeDisposable == null) {
                //管理一组订阅取消相关的操作
                //我们可以通过composite来处理多个订阅。在进行订阅时，我们将Disposable加入到composite中。
                compositeDisposable = new CompositeDisposable();
            }
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callBack);
            // The callback is also the Disposable being tracked; it is added after the request has
            // already started.
            compositeDisposable.add(callBack);
        } else {

            ToastUtil.showShort(MyApplication.getInstance(),"网络异常,请检查网络设备");
        }
    }
//取消订阅
    public void unSubscribe() {
        if (compositeDisposable != null) {
            // The composite is disposed but kept. RxJava disposes anything later added to a
            // disposed composite at once, so requests made after detachView are cancelled
            // immediately.
            compositeDisposable.dispose();
        }
    }
}
