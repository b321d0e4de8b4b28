/*
 * Base fragment for the MVP screens. onCreateView inflates the subclass layout, binds its views
 * and makes its presenter, then runs the subclass setup hooks in a fixed order. It also serves the
 * shared view contract with one lazily built loading dialog. onDestroy unwinds the presenter, the
 * dialog and the bindings.
 */
package com.obmenix.fatriliftmanitenance.basemvp.baseactivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obmenix.fatriliftmanitenance.basemvp.BaseFragment;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.view.LoadingDialog;

public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements IBaseView {
    protected P mPresenter;
    public Bundle instanceState;
    private LoadingDialog loadingDialog;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        View mView = inflater.inflate(getContentLayout(), container, false);
        // A view made again (the fragment back from the back stack) first lets go of the previous
        // views and presenter.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Binding comes before initView, so the subclass's bound fields already point into the new
        // view.
        unbinder = ButterKnife.bind(this, mView);
        instanceState = savedInstanceState;

        // Runs once per view creation; the presenter returned replaces any earlier one, which was
        // detached above.
        mPresenter = createPresenter();
        initView(mView);
        initData();
        initListener();
        return mView;
    }

    protected abstract P createPresenter();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void initListener();


    @LayoutRes
    protected abstract int getContentLayout();

    @Override
    public void showLoading(String msg) {
        // One dialog is built on first use and kept, so repeated calls only change its message and
        // show it at most once.
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setMessage(msg);
        if(!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

    }


    @Override
    public void hideLoading() {
        // Does nothing when loading was never shown.
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }


    @Override
    public void showError(String msg) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching first drops the view reference and cancels pending requests, so no callback
        // reaches a destroyed fragment; a cancelled request never hides its loading dialog, so it
        // is dismissed here.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so the null check in onCreateView skips it afterwards.
            unbinder = null;
        }
    }
}
