/*
 * Shows one maintenance order's check items as tabs of item groups, with a list of the selected
 * group's items below. initView reads the "orderRecord" extra, fills the location line and
 * creation time, and shows the no-data layout when the network is down. initData and netConnect
 * request the order's maintain content with a bearer token. setMaintance turns the returned groups
 * into tabs, or requests the task list when there are none. getMaintenanceTaskList converts that
 * list into the same group and item shape. Both paths store the groups in maintainItems and tag
 * each tab with its index, and the tab listener uses that index to refill the adapter and the item
 * count.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.adapter.MaintainItemAdapter;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.bean.MaintainContentBean;
import com.obmenix.fatriliftmanitenance.bean.MaintainContentBean.ItemList;
import com.obmenix.fatriliftmanitenance.bean.MaintainContentBean.MaintainItem;
import com.obmenix.fatriliftmanitenance.bean.MaintenaeTypeBean;
import com.obmenix.fatriliftmanitenance.bean.MaintenanceTaskBean;
import com.obmenix.fatriliftmanitenance.bean.OrderRecordBean;
import com.obmenix.fatriliftmanitenance.callback.MaintanceView;
import com.obmenix.fatriliftmanitenance.presenter.MaintancePresenter;
import com.obmenix.fatriliftmanitenance.utils.NetworkUtils;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;
import com.obmenix.fatriliftmanitenance.utils.utils;
import com.obmenix.fatriliftmanitenance.view.RecyclerViewSpacesItemDecoration;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修保养的单项显示
 */
public class MaintanceActivity extends BaseMvpActivity<MaintancePresenter> implements MaintanceView {

    /**
     * These views are bound by ButterKnife from the ids of activity_maintance, so the ids must
     * exist in that layout.
     */
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.order_list_tab)
    TabLayout tabLayout;
    @BindView(R.id.nodata_ll)
    RelativeLayout nodataLL;
    @BindView(R.id.maintenance_insoection_num_tv)
    TextView numTv;
    @BindView(R.id.time)
    TextView timeTv;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.view)
    View view;
    /**
     * Created in initView; only the tab listener changes its contents, clearing it and then adding
     * the selected group's items.
     */
    MaintainItemAdapter maintainItemAdapter;
    /**
     * Groups shown as tabs; index i here matches the tag of the i-th tab. Null until a response
     * arrives, and replaced by whichever response path runs.
     */
    List<MaintainContentBean.MaintainItem> maintainItems;
    /**
     * Order passed in by the caller; its maintainId keys both network requests.
     */
    OrderRecordBean orderRecordBean;

    @Override
    protected void initListener() {
        // Each response path adds tabs with setTag(i), so selecting a tab tells the listener which
        // group to show.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The tag is the Integer index set when the tab was added, unboxed here.
                int selectedPosition = (int) tab.getTag();
                if (maintainItems != null){
                    // For example, a group with 3 items shows "共3个项目".
                    numTv.setText("共" + maintainItems.get(selectedPosition).itemList.size() + "个项目");
                    // Clearing with an empty list before addData keeps items from earlier tabs
                    // from piling up when the user switches tabs.
                    maintainItemAdapter.replaceData(new ArrayList<MaintainContentBean.ItemList>());
                    maintainItemAdapter.addData(maintainItems.get(selectedPosition).itemList);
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
    protected int getContentLayout() {
        return R.layout.activity_maintance;
    }

    /**
     * Only the back icon is wired; it closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {

        titleTv.setText("维保项");

        // Vertical list with 8dp of spacing between items, converted to pixels for this device.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        maintainItemAdapter = new MaintainItemAdapter(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(maintainItemAdapter);
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(utils.dip2px(this, 8)));

        // The extra must be present: orderRecordBean is dereferenced just below and again in
        // initData and netConnect.
        orderRecordBean = getIntent().getParcelableExtra("orderRecord");

        // nameSb is built so that empty parts are skipped, together with their separators.
        StringBuffer nameSb = new StringBuffer();
        // Example: community "A", empty building, elevator "E" gives "A/E"; all three set gives
        // "A/B/E".
        if (!TextUtils.isEmpty(orderRecordBean.communityName)) {
            nameSb.append(orderRecordBean.communityName);
            nameSb.append("/");
        }
        if (!TextUtils.isEmpty(orderRecordBean.buildingName)) {
            nameSb.append(orderRecordBean.buildingName);
            nameSb.append("/");
        }
        if (!TextUtils.isEmpty(orderRecordBean.elevatorName)) {
            nameSb.append(orderRecordBean.elevatorName);
        }
        nameTv.setText(nameSb);
        // create_time is a format string that takes the order's creation time as its argument.
        timeTv.setText(String.format(getString(R.string.create_time), orderRecordBean.createdDtm));

        // The no-data layout covers the list when the screen opens offline; netConnect hides it
        // again.
        if (NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            nodataLL.setVisibility(View.GONE);
        } else {
            nodataLL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void netConnect() {
        super.netConnect();
        nodataLL.setVisibility(View.GONE);
        // The token is read from shared preferences under "token" (default "token") and sent with
        // a "bearer " prefix, as in initData.
        String token = "bearer " + SharedPreferencesUtils.getParam(this, "token", "token");
        mPresenter.getMaintain(token, orderRecordBean.maintainId);
    }

    @Override
    public void setMaintance(BaseMode<MaintainContentBean> maintance) {
        // A response without retData is ignored, leaving the screen as it was.
        if (maintance.retData != null) {
            // Stored before the null check, so maintainItems may become null here; the tab
            // listener checks for that.
            maintainItems = maintance.retData.maintainItem;

            if (maintance.retData.maintainItem != null) {
                for (int i = 0; i < maintance.retData.maintainItem.size(); i++) {
                    MaintainContentBean.MaintainItem maintainItem = maintance.retData.maintainItem.get(i);
                    tabLayout.addTab(tabLayout.newTab().setText(maintainItem.maintainItemType).setTag(i));
                }
                // When the tab strip starts empty, TabLayout already selects the first tab added
                // and fires onTabSelected; this call makes tab 0 the selected one.
                tabLayout.selectTab(tabLayout.getTabAt(0));
            } else {
                //维保项包含任务的项
                String token = "bearer " + SharedPreferencesUtils.getParam(this, "token", "token");
                // The content carried no groups, so the item groups are fetched as a task list;
                // the reply arrives in getMaintenanceTaskList.
                mPresenter.getMaintenanceTaskList(token, orderRecordBean.maintainId);
            }


        }


    }

    @Override
    public void getMaintenanceTaskList(BaseMode<List<MaintenaeTypeBean>> maintenanceTaskBeanBaseMode) {
        // On failure the server's retMsg is shown as a toast and no tabs are built.
        if (maintenanceTaskBeanBaseMode.isSuccess()){
            // The count label and divider are made visible only on this path.
            numTv.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            //数据转化
            List<MaintenaeTypeBean> maintenaeTypeBeanList = maintenanceTaskBeanBaseMode.retData;
            // Each type bean becomes one MaintainItem, and each of its tasks becomes an ItemList
            // holding only its name and mandatory-photo flag. This is the shape the adapter and
            // tab listener expect.
            maintainItems =  new ArrayList<>();
            for (int i = 0;i<maintenaeTypeBeanList.size();i++){
                MaintainItem maintainItem= new MaintainItem();
                maintainItem.setMaintainItemType(maintenaeTypeBeanList.get(i).getMaintainItemType());
                List<ItemList> itemLists = new ArrayList<>();
                MaintenaeTypeBean maintenaeTypeBean = maintenaeTypeBeanList.get(i);
                for (int j = 0 ; j < maintenaeTypeBean.getItemList().size(); j++){
                    MaintenanceTaskBean maintenanceTaskBean = maintenaeTypeBean.getItemList().get(j);
                    ItemList itemList = new ItemList();
                    itemList.setItemName(maintenanceTaskBean.getItemName());
                    itemList.setMandatoryPhoto(maintenanceTaskBean.isMandatoryPhoto());
                    itemLists.add(itemList);
                }
                maintainItem.setItemList(itemLists);
                maintainItems.add(maintainItem);
            }
            // Tabs are tagged with their index, as in setMaintance.
            for (int i = 0; i < maintainItems.size(); i++) {
                MaintainItem maintainItem = maintainItems.get(i);
                tabLayout.addTab(tabLayout.newTab().setText(maintainItem.maintainItemType).setTag(i));
            }
            tabLayout.selectTab(tabLayout.getTabAt(0));

        }else {
            ToastUtil.showShort(MyApplication.getmContext(),maintenanceTaskBeanBaseMode.retMsg);

        }

    }

    @Override
    protected void initData() {
        // First load of the order's content; netConnect repeats this request when the network
        // comes back.
        String token = "bearer " + SharedPreferencesUtils.getParam(this, "token", "token");
        mPresenter.getMaintain(token, orderRecordBean.maintainId);
    }

    @Override
    protected MaintancePresenter createPresenter() {
        // The presenter is given this activity as the view that receives setMaintance,
        // getMaintenanceTaskList and showError.
        return new MaintancePresenter(this);
    }

    @Override
    public void showError(String msg) {
        // Request errors are only shown as a short toast.
        ToastUtil.showShort(this, msg);
    }
}
