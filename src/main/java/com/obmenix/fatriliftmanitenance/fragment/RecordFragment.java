/*
 * Hosts a five-tab order record screen in which each tab has its own SortRecordFragment, created
 * the first time its tab is picked. Each child is added into the shared frame layout and shown
 * while every other child in sortRecordFragments is hidden. When the page becomes visible, resumes
 * or gets a network callback, it toggles the no-network banner, asks the presenter for a count
 * with a bearer token and tells the child under the selected tab to reload. The presenter answers
 * through setNum, which writes the count into the title. The search icon opens SearchActivity with
 * the selected tab position and the month of that tab's child.
 */
package com.obmenix.fatriliftmanitenance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.activity.SearchActivity;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpFragment;
import com.obmenix.fatriliftmanitenance.callback.RecordView;
import com.obmenix.fatriliftmanitenance.presenter.RecordPresenter;
import com.obmenix.fatriliftmanitenance.utils.NetworkUtils;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.view.MyTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class RecordFragment extends BaseMvpFragment<RecordPresenter> implements RecordView {
    /**
     * Keys under which onViewCreated looks up the five child fragments in the saved-state bundle.
     */
    private final static String ALLFRAGMENT = "all", ONTIMEFRAGMENT = "onTime", ONDEMANDFRAGMENT = "onDemand", early_warn = "early_warn", emergency = "emergency";
    @BindView(R.id.tabLayout)
    MyTabLayout tabLayout;
    @BindView(R.id.img_title_right)
    ImageView imgSearch;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.no_net_rl)
    RelativeLayout noNetRl;
    /**
     * One child per tab, each null until its tab is first selected or it is restored from saved
     * state, which is why the reload switches check for null before calling it.
     */
    private SortRecordFragment allFragment;
    private SortRecordFragment onTimeFragment;
    private SortRecordFragment onDemandFragment;
    private SortRecordFragment earlyWarnFragment;
    private SortRecordFragment emergencyFragment;
    /**
     * Position of the selected tab, set in onTabSelected and sent to SearchActivity; it starts at
     * 0, the first tab.
     */
    private int type;
    /**
     * Children currently added to the fragment manager; showFragment hides only the entries in
     * this list, so a child added without being listed here would not be hidden.
     */
    private List<SortRecordFragment> sortRecordFragments = new ArrayList<>();
    private boolean isFirstVisible = true;

    public static RecordFragment getInstance() {
        return new RecordFragment();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        KLog.a(hidden);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        KLog.a(isVisibleToUser);
        if (isFirstVisible && isVisibleToUser) {
            isFirstVisible = false;
        }
        // The banner is updated whether the page is being shown or hidden, and the null checks
        // cover calls that arrive before the view is bound.
        if (NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            if (noNetRl!=null){
                noNetRl.setVisibility(View.GONE);
            }

        } else {
            if (title!=null){
                title.setText("订单记录");
            }
            if (noNetRl!=null){
                noNetRl.setVisibility(View.VISIBLE);
            }

        }
        // The pager can mark the page visible before its view is made and bound; nothing is asked
        // then, and onResume asks once the view is there.
        if (isVisibleToUser && tabLayout != null) {
            // Same token format as onResume and netConnect: the value stored under key "token",
            // prefixed with the bearer scheme.
            String token = "bearer " + SharedPreferencesUtils.getParam(getActivity(), "token", "token");
      mPresenter.getFinish(token);


            // Only the child under the selected tab reloads, and a tab whose child was never
            // created is skipped.
            switch (tabLayout.getSelectedTabPosition()) {
                case 0:
                    if (allFragment != null) {
                        allFragment.visibleLoadData();
                    }
                    break;
                case 1:
                    if (onTimeFragment != null) {
                        onTimeFragment.visibleLoadData();
                    }
                    break;
                case 2:
                    if (onDemandFragment != null) {
                        onDemandFragment.visibleLoadData();

                    }
                    break;
                case 3:
                    if (earlyWarnFragment != null) {
                        earlyWarnFragment.visibleLoadData();
                    }
                    break;
                case 4:
                    if (emergencyFragment != null) {
                        emergencyFragment.visibleLoadData();
                    }
                    break;

            }
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void netUnConnect() {
        super.netUnConnect();
        // Re-checks the network rather than relying on which callback fired, so the banner follows
        // the current state.
        if (NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            if (noNetRl!=null){
                noNetRl.setVisibility(View.GONE);
            }

        } else {
            title.setText("订单记录");
            if (noNetRl!=null){
                noNetRl.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void netConnect() {
        super.netConnect();
        // Unlike setUserVisibleHint, this path touches noNetRl and tabLayout without null checks,
        // so it relies on the view being bound when the callback arrives.
        if (NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
        noNetRl.setVisibility(View.GONE);
        } else {
        noNetRl.setVisibility(View.VISIBLE);

      }



        // The presenter may not exist yet when this callback runs, hence the check; its answer
        // comes back through setNum.
        String token = "bearer " + SharedPreferencesUtils.getParam(getActivity(), "token", "token");
        if (mPresenter!=null){
            mPresenter.getFinish(token);
        }

        switch (tabLayout.getSelectedTabPosition()) {
            case 0:
                if (allFragment != null) {
                    allFragment.visibleLoadData();
                }
                break;
            case 1:
                if (onTimeFragment != null) {
                    onTimeFragment.visibleLoadData();
                }
                break;
            case 2:
                if (onDemandFragment != null) {
                    onDemandFragment.visibleLoadData();
                }
                break;
            case 3:
                if (earlyWarnFragment != null) {
                    earlyWarnFragment.visibleLoadData();
                }
                break;
            case 4:
                if (emergencyFragment != null) {
                    emergencyFragment.visibleLoadData();
                }
                break;

        }

    }


    @Override
    public void setNum(BaseMode<Integer> baseMode) {
        // The count reaches the title only when the request succeeded, the count is non-zero and
        // the network is up. For example, retData 5 is filled into the order_record_title format,
        // while 0 or a failed request falls back to the fixed title text.
        if (baseMode.isSuccess() && baseMode.retData!=0){
            if(NetworkUtils.isNetworkAvailable(MyApplication.getInstance())){
                title.setText(String.format(getString(R.string.order_record_title),baseMode.retData));
            }else {
                title.setText("订单记录");
            }
        }else {
            title.setText("订单记录");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from SearchActivity refreshes the banner, the title
        // count and the selected child's list.
        if (NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            noNetRl.setVisibility(View.GONE);
        } else {

            title.setText("订单记录");

            noNetRl.setVisibility(View.VISIBLE);

        }
        String token = "bearer " + SharedPreferencesUtils.getParam(getActivity(), "token", "token");
        if (mPresenter!=null){
            mPresenter.getFinish(token);
        }

        switch (tabLayout.getSelectedTabPosition()) {
            case 0:
                if (allFragment != null)
                    allFragment.visibleLoadData();
                break;
            case 1:
                if (onTimeFragment != null)
                    onTimeFragment.visibleLoadData();
                break;
            case 2:
                if (onDemandFragment != null)
                    onDemandFragment.visibleLoadData();
                break;
            case 3:
                if (earlyWarnFragment != null)
                    earlyWarnFragment.visibleLoadData();
                break;
            case 4:
                if (emergencyFragment != null)
                    emergencyFragment.visibleLoadData();
                break;

        }

    }

    @Override
    protected void loadData() {
        super.loadData();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tags run 0, 1, 2, 4, 3 while positions run 0 to 4. The switch in onTabSelected goes by
        // position and likewise passes 4 to the early-warning child and 3 to the emergency child.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.all)).setTag(0));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.on_time)).setTag(1));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.on_demand)).setTag(2));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.early_warn)).setTag(4));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.emergency)).setTag(3));

        // On recreation the children come back from the bundle by key and are put back in the list
        // so showFragment can hide them again. addFragment will not add them a second time because
        // they are already added.
        if (savedInstanceState != null) {
            allFragment = (SortRecordFragment) getFragmentManager().getFragment(savedInstanceState, ALLFRAGMENT);
            onTimeFragment = (SortRecordFragment) getFragmentManager().getFragment(savedInstanceState, ONTIMEFRAGMENT);
            onDemandFragment = (SortRecordFragment) getFragmentManager().getFragment(savedInstanceState, ONDEMANDFRAGMENT);
            earlyWarnFragment = (SortRecordFragment) getFragmentManager().getFragment(savedInstanceState, early_warn);
            emergencyFragment = (SortRecordFragment) getFragmentManager().getFragment(savedInstanceState, emergency);
            addToList(allFragment);
            addToList(onTimeFragment);
            addToList(onDemandFragment);
            addToList(earlyWarnFragment);
            addToList(emergencyFragment);


        }


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    private void initFragment() {

        allFragment = SortRecordFragment.getInstance(0);
        addFragment(allFragment);
        showFragment(allFragment);

    }

    /**
     * Skips null because a key may have had no fragment stored in the bundle.
     */
    private void addToList(SortRecordFragment fragment) {
        if (fragment != null) {
            sortRecordFragments.add(fragment);
        }
    }

    private void addFragment(SortRecordFragment fragment) {
        // The isAdded guard keeps a reselected child from being added to the container again and
        // from appearing twice in sortRecordFragments.
        if (!fragment.isAdded()) {

            // commitAllowingStateLoss lets the transaction commit even after the host's state has
            // been saved, at the cost of that change possibly not being restored.
            getFragmentManager().beginTransaction().add(R.id.frameLayout, fragment).show(fragment).commitAllowingStateLoss();
            sortRecordFragments.add(fragment);
        }
    }

    private void showFragment(SortRecordFragment fragment) {
        // Each hide is its own transaction, followed by one that shows the target. For example,
        // picking tab 2 when children exist for tabs 0 and 2 hides tab 0's child, then shows tab
        // 2's.
        for (SortRecordFragment frag : sortRecordFragments) {
            if (frag != fragment) {
                getFragmentManager().beginTransaction().hide(frag).commitAllowingStateLoss();
            }
        }
        getFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();

    }

    @OnClick(R.id.img_title_right)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.img_title_right:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("type", type);
                // indexed by tab position, independent of the order fragments were added
                SortRecordFragment[] fragmentsByType = {allFragment, onTimeFragment, onDemandFragment, earlyWarnFragment, emergencyFragment};
                // For example, with the emergency tab selected type is 4, so the month comes from
                // emergencyFragment.
                intent.putExtra("month",fragmentsByType[type].getMonth());
                startActivity(intent);
                break;

        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_record;
    }

    @Override
    protected void initView(View v) {
        // The title starts as order_center and is later replaced by setNum or by the no-network
        // text.
        title.setText(R.string.order_center);
        imgSearch.setVisibility(View.VISIBLE);
        imgSearch.setBackgroundResource(R.mipmap.icon_tabbar_search);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction();
                // Each case creates its child lazily, records the tab position in type, then adds
                // and shows it. For positions 3 and 4 the number passed to getInstance is swapped
                // relative to the value stored in type.
                switch (tab.getPosition()) {
                    case 0:
                        if (allFragment == null) {
                            allFragment = SortRecordFragment.getInstance(0);
                        }
                        type = 0;
                        addFragment(allFragment);
                        showFragment(allFragment);
                        break;
                    case 1:
                        if (onTimeFragment == null) {
                            onTimeFragment = SortRecordFragment.getInstance(1);
                        }
                        type = 1;

                        addFragment(onTimeFragment);
                        showFragment(onTimeFragment);
                        break;
                    case 2:
                        if (onDemandFragment == null) {
                            onDemandFragment = SortRecordFragment.getInstance(2);
                        }
                        type = 2;

                        addFragment(onDemandFragment);
                        showFragment(onDemandFragment);
                        break;
                    case 3:
                        if (earlyWarnFragment == null) {
                            earlyWarnFragment = SortRecordFragment.getInstance(4);
                        }
                        type = 3;
                        addFragment(earlyWarnFragment);
                        showFragment(earlyWarnFragment);
                        break;
                    case 4:
                        if (emergencyFragment == null) {
                            emergencyFragment = SortRecordFragment.getInstance(3);
                        }
                        type = 4;
                        addFragment(emergencyFragment);
                        showFragment(emergencyFragment);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);


    }

    @Override
    protected RecordPresenter createPresenter() {
        // The presenter is given this fragment as its view, so its results arrive through the
        // RecordView callbacks such as setNum.
        return new RecordPresenter(this);
    }
}
