package com.obmenix.fatriliftmanitenance.basemvp.baseactivity;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.view.LoadingDialog;

/**
 * Base activity that sets the layout, binds views, creates the presenter and runs the init hooks,
 * the same order as BaseMvpFragment.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements IBaseView {
    protected P mPresenter;
    public Bundle instanceState;
    /**
     * Protected, not private as in the fragment: subclasses check and cancel it themselves.
     */
    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because ButterKnife looks the views up in the
        // content view.
        setContentView(getContentLayout());
        // Binding must come before initView so that injected fields are ready for the subclass.
        // The views are not unbound in onDestroy: several screens still call their MapView after
        // super.onDestroy().
        ButterKnife.bind(this);
        // Kept so initView can hand restored state to views such as a MapView; it is null on a
        // first creation.
        instanceState = savedInstanceState;

        // The presenter is created before the init hooks, so initView, initData and initListener
        // may use mPresenter. It may be null for screens without requests.
        mPresenter = createPresenter();
        initView();
        initData();
        initListener();
    }

    /**
     * May return null. hideLoading, onDestroy and subclasses must tolerate a null mPresenter.
     */
    protected abstract P createPresenter();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * Resource id passed to setContentView before any view is bound.
     */
    @LayoutRes
    protected abstract int getContentLayout();

    /**
     * The dialog is built once and reused; later calls only change the message and do not show it
     * a second time.
     */
    @Override
    public void showLoading(String msg) {
        // Created on first use with this activity as context. Screens that never load never build
        // a dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Calling this before any showLoading does nothing.
        if (loadingDialog != null) {
            // Dismissed, not discarded: the same instance is shown again by the next showLoading.
            loadingDialog.dismiss();
        }
    }

    /**
     * Empty default: errors are not displayed unless a subclass overrides this.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching drops the view reference and cancels pending requests, so no callback reaches
        // a destroyed activity.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
