/*
 * Runs a paged maintenance checklist. initData reads the launch bundle and asks the presenter for
 * either a blank task list or a saved checklist. Both callbacks store the result in the static
 * maintanceContentBean, and initTableLayout then builds one CheckItemFragment and one tab per item
 * type. The previous and next buttons move the ViewPager; the next button on the last page starts
 * uploadFiles. A worker thread uploads local photos and reports through UpLoadFileHandler, and on
 * success maintainFinish submits the checklist as JSON, whose success callback opens a dialog
 * leading to another screen.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.adapter.TitleFragmentPagerAdapter;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.bean.MaintainContentBean;
import com.obmenix.fatriliftmanitenance.bean.MaintenaeTypeBean;
import com.obmenix.fatriliftmanitenance.bean.MaintenanceTaskBean;
import com.obmenix.fatriliftmanitenance.bean.ResoureBean;
import com.obmenix.fatriliftmanitenance.callback.MaintenanceInspectionView;
import com.obmenix.fatriliftmanitenance.fragment.CheckItemFragment;
import com.obmenix.fatriliftmanitenance.presenter.MaintenanceTaskPresenter;
import com.obmenix.fatriliftmanitenance.utils.FileUpload;
import com.obmenix.fatriliftmanitenance.utils.NetworkUtils;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.socks.library.KLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查
 */
public class MaintenanceInsoectionActivity extends BaseMvpActivity<MaintenanceTaskPresenter> implements MaintenanceInspectionView, View.OnClickListener {

    /**
     * Checklist shared by the whole screen: written by getMaintenanceTaskList or getMaintained,
     * then read by initTableLayout, the next-button check, the upload thread and maintainFinish.
     * Being static, it outlives an instance until onDestroy sets it back to null.
     */
    public static MaintainContentBean maintanceContentBean = null;
    @BindView(R.id.maintenance_insoection_back_im)
    ImageView maintenanceInsoectionBackIm;
    @BindView(R.id.maintenance_inspection_poiname_tv)
    TextView maintenanceInspectionPoinameTv;
    @BindView(R.id.maintenance_inspection_time_tv)
    TextView maintenanceInspectionTimeTv;
    @BindView(R.id.maintenance_inspection_tab)
    TabLayout maintenanceInspectionTab;
    @BindView(R.id.maintenance_inspection_vp)
    ViewPager maintenanceInspectionVp;
    @BindView(R.id.maintenance_inspection_pre_tv)
    TextView maintenanceInspectionPreTv;
    @BindView(R.id.maintenance_inspection_next_tv)
    TextView maintenanceInspectionNextTv;
    /**
     * Page the buttons act on. onPageSelected keeps it in step with the pager, and the button
     * handlers clamp it to 0..mFragments.size()-1.
     */
    private int currentIndex = 0;
    private String time, address, key;
    private String createTime;
    private String token;
    private String latitude, longitude;
    private Long maintainId, orderId, elevatorId, fixOrderId;
    private List<Fragment> mFragments;
    private Handler mUploadHandler = null;
    /**
     * Doubles as the message code sent to UpLoadFileHandler: the worker sets it to 1 when it
     * starts and to 0 on the first failed upload, so 1 leads to submission and 0 to the failure
     * toast.
     */
    private int isuploaded = 0;

    /**
     * Only tested for emptiness and forwarded in the dialog's intents; a non-empty value makes
     * initData load the saved checklist instead of a blank one.
     */
    private String maintanceBean;
    /**
     * 快速点击间隔小于1秒,默认控件响应
     */
    public static final long TIME_INTERVAL = 1000;
    /**
     * Updated on every next-button press, ignored ones included, so taps must be spaced by more
     * than TIME_INTERVAL. For example, taps at 0, 600 and 1200 ms act only on the first, because
     * each later gap is 600 ms.
     */
    private long mLastClickTime = 0;

    @Override
    protected void initListener() {
        maintenanceInspectionNextTv.setOnClickListener(this);
        maintenanceInspectionPreTv.setOnClickListener(this);
        maintenanceInsoectionBackIm.setOnClickListener(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_maintenance_insoection;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    /**
     * Chooses what to load. An "isMaintenanced" extra of 1 always loads the saved checklist and
     * also reads key and fixOrderId. Otherwise a non-empty maintanceBean loads the saved
     * checklist, and an empty one loads the blank task list. Either reply arrives in getMaintained
     * or getMaintenanceTaskList.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            int type = intent.getIntExtra("isMaintenanced", 0);
            if (type == 1) {
                Bundle bundle = intent.getBundleExtra("data");
                if (bundle != null) {
                    address = bundle.getString("address");
                    time = bundle.getString("time");
                    createTime = bundle.getString("createTime");
                    latitude = bundle.getString("latitude");
                    longitude = bundle.getString("longitude");
                    // Bundle.getLong returns 0 for a missing key, so absent ids arrive as 0 rather
                    // than null.
                    maintainId = bundle.getLong("maintainId");
                    elevatorId = bundle.getLong("elevatorId");
                    orderId = bundle.getLong("orderId");
                    fixOrderId = bundle.getLong("fixOrderId");
                    // key is read only on this branch; the back handler finishes the auto-check
                    // screen when it equals "auto".
                    key = bundle.getString("key","");
                    maintanceBean = bundle.getString("maintanceBean");
                    if (!TextUtils.isEmpty(address)) {
                        maintenanceInspectionPoinameTv.setText(address);
                    } else {
                        maintenanceInspectionPoinameTv.setText("- -");
                    }
                    if (!TextUtils.isEmpty(address)) {
                        maintenanceInspectionPoinameTv.setText(address);
                    } else {
                        maintenanceInspectionPoinameTv.setText("- -");
                    }
                    if (!TextUtils.isEmpty(createTime)) {
                        maintenanceInspectionTimeTv.setText("创建时间:" + time(createTime));
                    }
                }
                // Falls back to the literal "token" when no token is stored.
                token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
                mPresenter.getMaintained(token, maintainId);
            } else {
                Bundle bundle = intent.getBundleExtra("data");
                if (bundle != null) {
                    address = bundle.getString("address");
                    time = bundle.getString("time");
                    createTime = bundle.getString("createTime");
                    latitude = bundle.getString("latitude");
                    longitude = bundle.getString("longitude");
                    maintainId = bundle.getLong("maintainId");
                    elevatorId = bundle.getLong("elevatorId");
                    orderId = bundle.getLong("orderId");
                    maintanceBean = bundle.getString("maintanceBean");
                    if (!TextUtils.isEmpty(address)) {
                        maintenanceInspectionPoinameTv.setText(address);
                    } else {
                        maintenanceInspectionPoinameTv.setText("- -");
                    }
                    if (!TextUtils.isEmpty(address)) {
                        maintenanceInspectionPoinameTv.setText(address);
                    } else {
                        maintenanceInspectionPoinameTv.setText("- -");
                    }

                    if (!TextUtils.isEmpty(createTime)) {
                        maintenanceInspectionTimeTv.setText("创建时间:" + time(createTime));
                    }
                }
                token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
                if (!TextUtils.isEmpty(maintanceBean)) {
                    mPresenter.getMaintained(token, maintainId);
                } else {
                    mPresenter.getMaintenanceTaskList(token, maintainId);
                }

            }
        }
    }

    /**
     * Shortens a "yyyy-MM-dd HH:mm:ss" string to "yyyy-MM-dd HH:mm" by parsing and reformatting
     * it. Any text that fails to parse comes back unchanged, and an empty string gives "- -".
     */
    private String time(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = formatter.parse(time);
            return formatter1.format(date);
        } catch (Exception e) {
            if (!TextUtils.isEmpty(time)) {
                return time;
            } else {
                return "- -";
            }
        }
    }

    @Override
    protected MaintenanceTaskPresenter createPresenter() {
        return new MaintenanceTaskPresenter(this);
    }

    /**
     * Builds a fresh checklist from the task types: one MaintainItem per type and one ItemList per
     * task, each with an empty photo list and an empty remark. totalNum is the task count and
     * finishNum starts at 0, so types with 3 and 2 tasks give totalNum 5. An empty type list
     * builds nothing and shows no message.
     */
    @Override
    public void getMaintenanceTaskList(BaseMode<List<MaintenaeTypeBean>> maintenanceTaskBeanBaseMode) {
        if (maintenanceTaskBeanBaseMode.isSuccess()) {
            List<MaintenaeTypeBean> maintenaeTypeBeanList = maintenanceTaskBeanBaseMode.retData;
            if (maintenaeTypeBeanList.size() > 0) {
                maintanceContentBean = new MaintainContentBean();
                int totalNum = 0;
                List<MaintainContentBean.MaintainItem> maintainItemList = new ArrayList<>();
                for (MaintenaeTypeBean bean : maintenaeTypeBeanList) {
                    totalNum += bean.getItemList().size();
                    List<MaintainContentBean.ItemList> maintainItems = new ArrayList<>();
                    for (MaintenanceTaskBean taskBean : bean.getItemList()) {
                        MaintainContentBean.ItemList itemList = new MaintainContentBean.ItemList();
                        List<MaintainContentBean.PhotoUrlList> imgList = new ArrayList<>();
                        // Items that require photos start marked finished, so the upload thread
                        // uploads their photos and maintainFinish counts them in finishNum. Items
                        // that do not require photos start unfinished.
                        if (taskBean.isMandatoryPhoto()) {
                            itemList.setMandatoryPhoto(true);
                            itemList.setFinish(true);
                        } else {
                            itemList.setMandatoryPhoto(false);
                            itemList.setFinish(false);
                        }
                        itemList.setItemName(taskBean.getItemName());
                        itemList.setPhotoUrlList(imgList);
                        itemList.setRemark("");
                        itemList.setRequiredPhotoNum(taskBean.getRequiredPhotoNum());
                        maintainItems.add(itemList);
                    }
                    MaintainContentBean.MaintainItem maintainItem = new MaintainContentBean.MaintainItem();
                    maintainItem.setMaintainItemType(bean.getMaintainItemType());
                    maintainItem.setItemList(maintainItems);
                    maintainItemList.add(maintainItem);
                }
                maintanceContentBean.setTotalNum(totalNum);
                maintanceContentBean.setFinishNum(0);
                maintanceContentBean.setMaintainItem(maintainItemList);
                initTableLayout();
            }
        } else {
            ToastUtil.showShort(MyApplication.getmContext(), maintenanceTaskBeanBaseMode.retMsg);
        }
    }

    /**
     * Uses the server's saved checklist as it is, including its finish flags and photo URLs.
     */
    @Override
    public void getMaintained(BaseMode<MaintainContentBean> maintainContentBean) {
        if (maintainContentBean.isSuccess()) {
            maintanceContentBean = maintainContentBean.retData;
            initTableLayout();
        } else {
            ToastUtil.showShort(MyApplication.getmContext(), maintainContentBean.retMsg);
        }
    }

    /**
     * Only a successful submission opens the follow-up dialog; a failure shows the server message
     * and leaves the screen as it was.
     */
    @Override
    public void submitMaintainFinish(BaseMode baseMode) {
        if (baseMode.isSuccess()) {
            ShowRepairChangeDlg();
        } else {
            ToastUtil.showShort(MyApplication.getmContext(), baseMode.retMsg);
        }
    }

    /**
     * Does nothing unless a checklist with item types is present. Tab titles come from each
     * maintainItemType, and fragment i is created with page index i, which the next button later
     * reads back from its arguments. Each tab gets the adapter's custom view, and the view's
     * parent is tagged with the index.
     */
    public void initTableLayout() {
        if (maintanceContentBean != null && maintanceContentBean.getMaintainItem() != null) {
            String[] tabTitles = new String[maintanceContentBean.getMaintainItem().size()];
            mFragments = new ArrayList<>();
            for (int i = 0; i < maintanceContentBean.getMaintainItem().size(); i++) {
                MaintainContentBean.MaintainItem bean = maintanceContentBean.getMaintainItem().get(i);
                String maintainItemType = bean.getMaintainItemType();
                tabTitles[i] = maintainItemType;
                mFragments.add(CheckItemFragment.newInstance(i));
            }

            TitleFragmentPagerAdapter adapter = new TitleFragmentPagerAdapter(getSupportFragmentManager(), mFragments, tabTitles, this);
            maintenanceInspectionVp.setAdapter(adapter);
            for (int i = 0; i < adapter.getCount(); i++) {
                @SuppressLint("InflateParams")
                TabLayout.Tab tab = maintenanceInspectionTab.newTab();
                if (tab != null) {
                    tab.setCustomView(adapter.getTabView(i));
                    if (tab.getCustomView() != null) {
                        View tabView = (View) tab.getCustomView().getParent();
                        tabView.setTag(i);
                        tabView.setOnClickListener(mTabOnClickListener);
                    }
                }
                maintenanceInspectionTab.addTab(tab, i);
            }

            // The page listener is added after setAdapter, so it gets no call for the first page;
            // tab 0 is highlighted here instead.
            setTabSelected(maintenanceInspectionTab.getTabAt(0), 0, true);
            // A single page is never selected again, so its next button reads the finish label
            // from the start.
            if (mFragments.size() == 1) {
                maintenanceInspectionNextTv.setText("检查完成");
            }

            maintenanceInspectionVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The button texts follow the page position. On the first page the back button
                    // is hidden. On the last page the next button reads "检查完成". A single page is
                    // never selected here; initTableLayout gives it that label.
                    if (position == 0) {
                        maintenanceInspectionPreTv.setVisibility(View.GONE);
                        maintenanceInspectionNextTv.setText("下一页");
                    } else if (position == mFragments.size() - 1) {
                        maintenanceInspectionPreTv.setVisibility(View.VISIBLE);
                        maintenanceInspectionPreTv.setText("上一页");
                        maintenanceInspectionNextTv.setText("检查完成");
                    } else {
                        maintenanceInspectionPreTv.setVisibility(View.VISIBLE);
                        maintenanceInspectionPreTv.setText("上一页");
                        maintenanceInspectionNextTv.setText("下一页");
                    }

                    // Kept here as well as in the button handlers so that swiping also moves the
                    // index the buttons use.
                    currentIndex = position;
                    setTabSelected(maintenanceInspectionTab.getTabAt(position), position, true);

                    // Repaints every other tab in the unselected color, so exactly one tab shows
                    // as selected.
                    int count = maintenanceInspectionTab.getTabCount();
                    for (int i = 0; i < count; i++) {
                        if (i != position) {
                            setTabSelected(maintenanceInspectionTab.getTabAt(i), i, false);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    /**
     * The cast expects each tab's custom view to be a TextView. Selection only switches its text
     * color between two color resources.
     */
    private void setTabSelected(TabLayout.Tab tabAt, int position, boolean selected) {
        TextView textView = (TextView) tabAt.getCustomView();
        if (selected) {
            textView.setTextColor(getResources().getColor(R.color.color_1461FF));
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_999999));
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(MyApplication.getmContext(), msg);
    }


    /**
     * Next-button flow. After the debounce, the fragment's "index" argument selects the current
     * MaintainItem. Any mandatory item on that page with fewer than 3 photos stops the press with
     * a toast, so 2 photos block the page and 3 let it pass. The button label then decides between
     * finishing and advancing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.maintenance_inspection_next_tv:
                long nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    if (mFragments != null && mFragments.size() > 0) {
                        String name = maintenanceInspectionNextTv.getText().toString().trim();
                        int index = mFragments.get(currentIndex).getArguments().getInt("index");
                        List<MaintainContentBean.ItemList> beans = maintanceContentBean.getMaintainItem().get(index).getItemList();

                        for (MaintainContentBean.ItemList bean : beans) {
                            if (bean.isMandatoryPhoto() && bean.getPhotoUrlList().size() < 3) {
                                ToastUtil.showShort(MyApplication.getmContext(), "必选项必须上传3至6张图片");
                                return;
                            }
                        }

                        // The label, not the position, decides finishing; initTableLayout and
                        // onPageSelected set it to the finish text only for the last page.
                        if (name.equals("检查完成")) {
                            uploadFiles();
                        } else {
                            if (mFragments != null && mFragments.size() > 0) {
                                currentIndex++;
                                if (currentIndex > mFragments.size() - 1) {
                                    currentIndex = mFragments.size() - 1;
                                }

                                // setCurrentItem fires onPageSelected, which updates the labels,
                                // the previous button and the tab colors for the new page.
                                maintenanceInspectionVp.setCurrentItem(currentIndex);
                            }
                        }
                    }
                }
                mLastClickTime = nowTime;
                break;
            // The previous button has no debounce and no photo check, and it stops at page 0.
            case R.id.maintenance_inspection_pre_tv:
                if (mFragments != null && mFragments.size() > 0) {
                    currentIndex--;
                    if (currentIndex < 0) {
                        currentIndex = 0;
                    }
                    maintenanceInspectionVp.setCurrentItem(currentIndex);
                }
                break;
            case R.id.maintenance_insoection_back_im:
                // When the screen was opened with key "auto", the auto-check screen held in
                // ElevatorAutoCheckAcitvity.self is closed too.
                if (!TextUtils.isEmpty(key) && key.equals("auto")) {
                    if (ElevatorAutoCheckAcitvity.self != null) {
                        ElevatorAutoCheckAcitvity.self.finish();
                    }
                }
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs the back image's handler after the default back handling, so the "auto" rule also
        // applies to the system back key.
        maintenanceInsoectionBackIm.performClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared checklist so that a later instance never starts from this one's data.
        maintanceContentBean = null;
    }

    /**
     * Created by uploadFiles on the main thread, so the worker's reports are handled there. Code 1
     * hides the loading and submits through maintainFinish; code 0 hides it and shows the failure
     * toast.
     */
    private class UpLoadFileHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A report that comes after the screen was destroyed finds the shared checklist
            // cleared, so it submits nothing.
            if (isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    hideLoading();
                    maintainFinish();
                    break;
                case 0:
                    hideLoading();
                    //维保文件上传失败
                    Toast.makeText(MaintenanceInsoectionActivity.this.getApplication(), "维保文件上传失败！", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }


    /**
     * Serializes the checklist as {totalNum, finishNum, maintainItem:[{maintainItemType,
     * itemList:[{itemName, isFinish, mandatoryPhoto, requiredPhotoNum, remark, photoUrlList}]}]}.
     * Only finished items carry a remark and photos; unfinished ones get an empty photoUrlList. A
     * type with 3 items of which 2 are finished adds 3 to totalNum and 2 to finishNum.
     */
    void maintainFinish() {
        int totalNum = 0;
        int finishNum = 0;
        JSONObject object = new JSONObject();
        JSONArray jsonArrayMaintenance = new JSONArray();
        for (MaintainContentBean.MaintainItem insoectionBean : maintanceContentBean.getMaintainItem()) {
            if (insoectionBean == null || insoectionBean.getItemList() == null) {
                continue;
            }
            try {
                // totalNum grows by the raw list size before the loop, so null entries skipped
                // below still count, and a JSONException that drops a type leaves its count in
                // place.
                totalNum += insoectionBean.getItemList().size();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("maintainItemType", insoectionBean.getMaintainItemType());
                JSONArray jsonArrayCheck = new JSONArray();
                for (MaintainContentBean.ItemList checkBean : insoectionBean.getItemList()) {
                    if (checkBean == null) {
                        continue;
                    }
                    JSONObject jsonCheck = new JSONObject();
                    JSONArray jsonArrayFileUrl = new JSONArray();
                    jsonCheck.put("itemName", checkBean.getItemName());
                    jsonCheck.put("isFinish", checkBean.isFinish());
                    jsonCheck.put("mandatoryPhoto", checkBean.isMandatoryPhoto());
                    jsonCheck.put("requiredPhotoNum", checkBean.getRequiredPhotoNum());
                    if (checkBean.isFinish()) {
                        finishNum++;
                        jsonCheck.put("remark", checkBean.getRemark());

                        // Runs after the upload thread, so local paths have already been replaced
                        // by the returned URLs.
                        for (MaintainContentBean.PhotoUrlList resoureBean : checkBean.getPhotoUrlList()) {
                            JSONObject jsonOresoure = new JSONObject();
                            KLog.a(resoureBean.getFileUrl());
                            KLog.a(resoureBean.getFileThumbnailUrl());
                            jsonOresoure.put("fileUrl", resoureBean.getFileUrl());
                            jsonOresoure.put("fileType", resoureBean.getFileType());
                            jsonOresoure.put("fileThumbnailUrl", resoureBean.getFileThumbnailUrl());
                            jsonArrayFileUrl.put(jsonOresoure);
                        }
                    }
                    jsonCheck.put("photoUrlList", jsonArrayFileUrl);
                    jsonArrayCheck.put(jsonCheck);
                }
                jsonObject.put("itemList", jsonArrayCheck);
                jsonArrayMaintenance.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            object.put("totalNum", totalNum);
            object.put("finishNum", finishNum);
            // putOpt adds the key only for a non-null value; the array is never null here, so the
            // key is always present.
            object.putOpt("maintainItem", jsonArrayMaintenance);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends the JSON with orderId; the reply comes back in submitMaintainFinish.
        mPresenter.submitMaintainFinish(token, orderId, object.toString());
    }

    /**
     * Shows the loading message first and creates the handler lazily on this (main) thread before
     * the network check.
     */
    private void uploadFiles() {
        showLoading(getResources().getString(R.string.upload_file));
        if (mUploadHandler == null) {
            mUploadHandler = new UpLoadFileHandler();
        }

        // When the network is unavailable the loading shown above is hidden again and nothing is
        // uploaded.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            hideLoading();
            ToastUtil.showShort(MyApplication.getInstance(), "网络异常,请检查网络设备");
            return;
        }

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                isuploaded = 1;
                for (MaintainContentBean.MaintainItem insoectionBean : maintanceContentBean.getMaintainItem()) {
                    if (insoectionBean == null || insoectionBean.getItemList() == null) {
                        continue;
                    }
                    for (MaintainContentBean.ItemList checkBean : insoectionBean.getItemList()) {
                        if (checkBean == null || !checkBean.isFinish() || checkBean.getPhotoUrlList() == null) {
                            continue;
                        }
                        List<MaintainContentBean.PhotoUrlList> photoList = checkBean.getPhotoUrlList();
                        for (int i = 0; i < photoList.size(); i++) {
                            String pic = photoList.get(i).getFileUrl();
                            KLog.a(pic);
                            if (pic != null && !pic.isEmpty() && !pic.startsWith("http://")) {
                                ResoureBean resoureBean;
                                Log.e("upload",photoList.get(i).getFileThumbnailUrl());
                                // The auth header is rebuilt for each file as "bearer " plus the
                                // stored token. Each upload sends elevatorId as text and the type
                                // "IMAGE".
                                String token = "bearer " + SharedPreferencesUtils.getParam(MaintenanceInsoectionActivity.this, "token", "token");
                                resoureBean = FileUpload.upLoading(pic, String.valueOf(elevatorId), "IMAGE", "0", token);
                                // The first failed upload ends the whole run and reports code 0.
                                // Photos replaced before the failure keep their new entries.
                                if (resoureBean == null) {
                                    isuploaded = 0;
                                    mUploadHandler.sendEmptyMessage(isuploaded);
                                    return;
                                } else {
                                    // The replacement entry uses the returned fileUrl as both the
                                    // file and the thumbnail URL and keeps the original fileType.
                                    MaintainContentBean.PhotoUrlList bean = new MaintainContentBean.PhotoUrlList(resoureBean.getFileUrl(), photoList.get(i).getFileType(), resoureBean.getFileUrl());
                                    photoList.set(i, bean);
                                }
                            }
                        }
                    }
                }
                // Reached only when no upload failed, so isuploaded is still 1 and the handler
                // goes on to submit.
                mUploadHandler.sendEmptyMessage(isuploaded);
            }
        });
        thread.start();
    }

    /**
     * Follow-up dialog after a successful submission. It is centered, sized to its content and not
     * closed by an outside touch. The close icon only dismisses it and stays on this screen.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void ShowRepairChangeDlg() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(this, R.layout.popup_repair_change, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        dialog.show();
        ImageView ivClose = view.findViewById(R.id.iv_close);
        Button btnCloseOk = view.findViewById(R.id.btn_close_ok);
        Button btnCloseCancle = view.findViewById(R.id.btn_close_cancle);
        btnCloseOk.setTextColor(getResources().getColor(R.color.color_white));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The cancel button closes any existing auto-check screen and starts a new one with the
        // order ids and "insoection" set to true. It then finishes this screen.
        btnCloseCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (ElevatorAutoCheckAcitvity.self != null) {
                    ElevatorAutoCheckAcitvity.self.finish();
                }
                Intent intent = new Intent(MaintenanceInsoectionActivity.this, ElevatorAutoCheckAcitvity.class);
                intent.putExtra("createTime", createTime);
                intent.putExtra("address", address);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("maintainId", maintainId);
                intent.putExtra("elevatorId", elevatorId);
                intent.putExtra("orderId", orderId);
                intent.putExtra("insoection", true);
                intent.putExtra("maintanceBean", maintanceBean);
                startActivity(intent);
                finish();
            }
        });
        // The OK button opens ProblemCheckActivity with the same ids plus fixOrderId and does not
        // finish this screen, so back returns here.
        btnCloseOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(MaintenanceInsoectionActivity.this, ProblemCheckActivity.class);
                intent.putExtra("createTime", createTime);
                intent.putExtra("address", address);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("maintainId", maintainId);
                intent.putExtra("elevatorId", elevatorId);
                intent.putExtra("orderId", orderId);
                intent.putExtra("fixOrderId", fixOrderId);
                intent.putExtra("maintanceBean", maintanceBean);
                startActivity(intent);
            }
        });

    }
}
