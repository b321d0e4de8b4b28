package com.obmenix.fatriliftmanitenance.basemvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 懒加载Fragment基类。
 * A page loads its data once, the first time its view exists while it is shown to the user: not
 * hidden by a FragmentTransaction and, inside a ViewPager, the page the user sees. tryLoadData()
 * is only called once those hold, so an override of it may use the views and the presenter.
 */
public class BaseFragment extends Fragment {
    /* 视图是否已创建 */
    private boolean isViewCreated = false;
    /* 数据是否已加载 */
    private boolean isDataLoaded = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A page made visible before its view existed gets its load here instead.
        isViewCreated = true;
        checkLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible can start a load. Turning invisible keeps isDataLoaded, so coming
        // back does not reload.
        if (isVisibleToUser) {
            checkLoadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Same rule for show/hide transactions: only showing triggers a check.
        if (!hidden) {
            checkLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view loads again.
        isViewCreated = false;
        isDataLoaded = false;
    }

    /**
     * 检查是否可以懒加载：视图已创建、可见、未隐藏且还没加载过。
     */
    public void checkLoadData() {
        // Outside a ViewPager the user-visible hint stays at its default of true, so only the view
        // and the hidden flag decide.
        if (isViewCreated && !isDataLoaded && getUserVisibleHint() && !isHidden()) {
            tryLoadData();
        }
    }

    /**
     * 执行懒加载。Subclasses that override it call super first and then send their own requests.
     */
    public void tryLoadData() {
        // Set before loadData, so a checkLoadData from inside loadData cannot start a second load.
        isDataLoaded = true;
        loadData();
    }

    /**
     * 加载数据，子类按需重写
     */
    protected void loadData() {

    }

    /**
     * 网络已连接，由所在的Activity转发
     */
    public void netConnect() {

    }

    /**
     * 网络已断开
     */
    public void netUnConnect() {

    }
}
