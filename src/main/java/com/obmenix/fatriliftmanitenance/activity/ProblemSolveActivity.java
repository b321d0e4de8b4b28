/*
 * Lets a technician attach "after repair" photos to each approved accessory application of a fix
 * order and then submit the order. initView reads the order extras, builds the list and asks the
 * presenter for the order. initPicture and updatePicture keep only items whose approval status is
 * 2 or 3 and show them. Taps on an item add photos through CameraActivity (after a permission
 * check), remove or preview photos, or edit its life in DeviceLifeActivity, and results return
 * through onActivityResult. Finishing first checks that every item has a photo, then uploads local
 * files on a worker thread, swaps them for URLs and submits mProblemCheckList through the
 * presenter; uploadSuccess then opens the auto-check screen.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.adapter.ProblemCheckAdapter;
import com.obmenix.fatriliftmanitenance.adapter.ProblemSolveAdapter;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.bean.AccessoryApplyBean;
import com.obmenix.fatriliftmanitenance.bean.FixOrderBean;
import com.obmenix.fatriliftmanitenance.bean.ResoureBean;
import com.obmenix.fatriliftmanitenance.callback.SolveProblemView;
import com.obmenix.fatriliftmanitenance.presenter.SolveProblemPresenter;
import com.obmenix.fatriliftmanitenance.utils.FileUpload;
import com.obmenix.fatriliftmanitenance.utils.NetworkUtils;
import com.obmenix.fatriliftmanitenance.utils.PictureFileUtils;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;
import com.obmenix.fatriliftmanitenance.utils.utils;
import com.obmenix.fatriliftmanitenance.view.RecyclerViewSpacesItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 普通故障处理
 */


public class ProblemSolveActivity extends BaseMvpActivity<SolveProblemPresenter> implements SolveProblemView {

    /**
     * Item index of the last add-photo tap, kept so the camera can reopen for that item once
     * permissions are granted.
     */
    private int clickIndex = 0;
    ProblemSolveAdapter problemSolveAdapter;

    /**
     * Created on the first upload on the thread that calls uploadFiles, so upload results are
     * handled back on that thread.
     */
    private FileUpLoadHander mHandler = null;
    private final int MSG_HANDLER = 1001;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.time)
    TextView timeTv;

    private List<AccessoryApplyBean> mProblemCheckList;  //提交的维保报告参数使用
    /**
     * Set from extras with -1 when absent, and sent both with each file upload and to the next
     * screen.
     */
    private Long mElevatorId;
    private Long maintainId;
    /**
     * Key for the initial load, the reload after success and the final submission.
     */
    private long fixOrderId;
    private long orderId;
    private String address;
    private String applyId;
    private String latitude;
    private String longitude;
    private String time;
    private String maintainDate;
    private Short type;
    private String maintanceBean;
    private Short orderStatus;
    private Short fixOrderStatusCode;
    /**
     * Refilled by checkPermissions and again by onRequestPermissionsResult with the permissions
     * still refused.
     */
    Vector<String> unGrantedPermissions;
    /**
     * A result equal to this code for this request closes the screen with result 1.
     */
    private final int REQUEST_CODE = 1;
    /**
     * Request code for the camera; its result codes 101, 103 and 104 are handled in updateAdapter.
     */
    private final int ITEM_REQUEST_CODE = 101;
    /**
     * Set only by updatePicture when a reply has no data or no accessory list, and while set the
     * finish button does nothing but show a toast.
     */
    private boolean isEmpty = false;

    @Override
    public void onBackPressed() {
        // After the default back handling, the back icon's click handler also runs, and it calls
        // finish.
        super.onBackPressed();
        back.performClick();
    }

    @OnClick({R.id.finish_bt, R.id.iv_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.finish_bt:
                if (isEmpty) {
                    ToastUtil.showShort(this, "数据为空");
                    return;
                }
                // Photo checks, the network check and the upload all happen inside uploadFiles.
                uploadFiles();
                break;
        }
    }

    @Override
    protected void initListener() {
        problemSolveAdapter.setAddListener(new ProblemCheckAdapter.AddPicListener() {
            @Override
            public void addPicture(int position, int index) {
                clickIndex = index;
                // 4 is the photo limit per item: checkPermissions passes the camera 4 minus the
                // photos already attached, so an item with one photo allows three more.
                checkPermissions(4, ITEM_REQUEST_CODE, index);
            }
        });

        problemSolveAdapter.setRemoveListener(new ProblemCheckAdapter.RemovePicListener() {
            @Override
            public void removePicOnClick(int position, int index) {
                // Here position is the picture's place within the item and index is the item's
                // place in the list. The picture is removed from the item's JSON array and the
                // array is written back.
                String json = mProblemCheckList.get(index).getProcessedPicture();
                Gson gson = new Gson();
                List<String> pictures = gson.fromJson(json, new TypeToken<List<String>>() {
                }.getType());
                // Gson returns null for a null or empty JSON string, and then nothing is removed.
                if (null != pictures) {
                    pictures.remove(position);
                    mProblemCheckList.get(index).setProcessedPicture(gson.toJson(pictures));
                    problemSolveAdapter.notifyItemChanged(index);
                }
            }
        });
        // Only life_ll is handled. It sends the row position, accessory id and current life, and
        // the edited life comes back under request code 200.
        problemSolveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.life_ll:
                        Intent intent = new Intent(ProblemSolveActivity.this, DeviceLifeActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("id", problemSolveAdapter.getData().get(position).getAccessoryId());
                        intent.putExtra("life", problemSolveAdapter.getData().get(position).getLife());
                        startActivityForResult(intent, 200);
                        break;
                }
            }
        });
        problemSolveAdapter.setOnClickListener(new ProblemCheckAdapter.OnClickListener() {
            @Override
            public void onClickListener(int position, int index) {
                // The item is read from the adapter's data. Its picture array is parsed as an
                // ArrayList so that the cast below holds, and the preview opens at the tapped
                // picture.
                AccessoryApplyBean bean = problemSolveAdapter.getData().get(index);
                String json = bean.getProcessedPicture();

                Gson gson = new Gson();
                List<String> pictures = gson.fromJson(json, new TypeToken<ArrayList<String>>() {
                }.getType());
                Intent intent = new Intent(ProblemSolveActivity.this, BigPicturPreviewActivity.class);
                intent.putExtra("currentPosition", position);
                intent.putExtra("urls", (ArrayList) pictures);
                startActivity(intent);
            }
        });
    }


    private List<String> strToList(String pictures) {
        Gson gson = new Gson();
        return gson.fromJson(pictures, new TypeToken<List<String>>() {
        }.getType());
    }

    @Override
    public void initPicture(BaseMode<FixOrderBean> beanBaseMode) {
        // As in updatePicture, a reply without data or without an accessory list changes nothing.
        if (beanBaseMode.retData == null || beanBaseMode.retData.getAccessoryApplyList() == null) {
            return;
        }
        List<AccessoryApplyBean> accessoryApplyBeans = beanBaseMode.retData.getAccessoryApplyList();
        KLog.a("数量：" + accessoryApplyBeans.size());
        // Items with any approval status other than 2 or 3 are dropped. Removing through the
        // iterator avoids a ConcurrentModificationException.
        for (Iterator<AccessoryApplyBean> iterator = accessoryApplyBeans.iterator(); iterator.hasNext(); ) {
            AccessoryApplyBean next = iterator.next();
            if (next.getApprovalStatus() == 2 || next.getApprovalStatus() == 3) {
            } else {
                iterator.remove();
            }
        }
        // Kept even when no item is left, so finishing submits an empty list.
        mProblemCheckList = accessoryApplyBeans;
        // The body does not depend on i: each pass clears the adapter and adds the whole list, so
        // the screen ends with the filtered list. With no item left, the adapter is not touched.
        for (int i = 0; i < accessoryApplyBeans.size(); i++) {
            String json = accessoryApplyBeans.get(i).getProcessedPicture();
            KLog.a(accessoryApplyBeans.get(i).getProcessedPicture());
            KLog.a(accessoryApplyBeans.get(i).getLivePicture());
            KLog.a(json);
            mProblemCheckList = beanBaseMode.retData.getAccessoryApplyList();
            problemSolveAdapter.replaceData(new ArrayList<>());
            problemSolveAdapter.addData(mProblemCheckList);
            problemSolveAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void uploadSuccess(BaseMode<String> baseMode) {
        // The stored token is read with the text "token" as its default.
        String token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        // The pictures are requested again before the next screen is opened and this one finishes.
        mPresenter.getPicture(token, String.valueOf(fixOrderId));
        // The auto-check screen receives the same order extras this screen was given.
        Intent intent = new Intent(this, ElevatorAutoCheckAcitvity.class);
        intent.putExtra("createTime", time);
        intent.putExtra("address", address);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("maintainId", maintainId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("elevatorId", mElevatorId);
        intent.putExtra("fixOrderId", fixOrderId);
        startActivity(intent);
        finish();
    }

    /**
     * Drops the seconds from a "yyyy-MM-dd HH:mm:ss" time. Text that does not parse is returned
     * unchanged. A null or empty string makes parse throw and then falls through to "- -".
     */
    private String time(String s) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date;
        try {
            date = formatter.parse(s);
            return formatter1.format(date);
        } catch (Exception e) {
            if (!TextUtils.isEmpty(s)) {
                return s;
            }
        }
        return "- -";
    }

    @Override
    public void updatePicture(BaseMode<FixOrderBean> beanBaseMode) {
        // The flag set here and below is what makes the finish button refuse.
        if (beanBaseMode.retData == null) {
            isEmpty = true;
            return;
        }
        if (beanBaseMode.retData.getAccessoryApplyList() == null) {
            isEmpty = true;
            return;
        }
        List<AccessoryApplyBean> accessoryApplyBeans = beanBaseMode.retData.getAccessoryApplyList();
        KLog.a("数量：" + accessoryApplyBeans.size());
        for (Iterator<AccessoryApplyBean> iterator = accessoryApplyBeans.iterator(); iterator.hasNext(); ) {
            AccessoryApplyBean next = iterator.next();
            if (next.getApprovalStatus() == 2 || next.getApprovalStatus() == 3) {
            } else {
                iterator.remove();
            }
        }
        KLog.a("数量：" + accessoryApplyBeans.size());
        // The filtered list is what finishing submits, even when no item is left. The adapter is
        // given it only when at least one item is left; if every item was removed, the old data
        // stays on screen.
        mProblemCheckList = accessoryApplyBeans;
        // Each pass hands the same list to replaceData, so the outcome is one refresh whenever at
        // least one item is left.
        for (int i = 0; i < accessoryApplyBeans.size(); i++) {
            String json = accessoryApplyBeans.get(i).getProcessedPicture();
            mProblemCheckList = beanBaseMode.retData.getAccessoryApplyList();
            problemSolveAdapter.replaceData(mProblemCheckList);
            problemSolveAdapter.notifyDataSetChanged();
        }
    }

    public void updateAdapter(int resultCode, Intent data) {
        KLog.a("--");
        // 101 means one photo, with its path under "path" and the item under "index" (default 0);
        // an empty path changes nothing.
        if (resultCode == 101) {
            String photoPath = data.getStringExtra("path");
            KLog.a(photoPath);
            int index = data.getIntExtra("index", 0);
            if (!TextUtils.isEmpty(photoPath)) {
                // The compressed file's path is what gets stored and later uploaded.
                photoPath = PictureFileUtils.compressImage(photoPath);
                String json = mProblemCheckList.get(index).getProcessedPicture();
                Gson gson = new Gson();
                List<String> pictures = gson.fromJson(json, new TypeToken<List<String>>() {
                }.getType());
                // An item with no photos yet starts a new array.
                if (null == pictures) {
                    pictures = new ArrayList<>();
                }
                pictures.add(photoPath);
                mProblemCheckList.get(index).setProcessedPicture(gson.toJson(pictures));
                problemSolveAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == 103) {
            Toast.makeText(ProblemSolveActivity.this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
        } else if (resultCode == 104) {
            // 104 carries several paths under "data", and all of them go to the same item.
            List<String> imgs = (List<String>) data.getSerializableExtra("data");
            KLog.a(imgs);
            int index = data.getIntExtra("index", 0);
            for (String photoPath : imgs) {
                photoPath = PictureFileUtils.compressImage(photoPath);
                // The item's JSON is read again on each pass, so photos added earlier in the loop
                // are kept. The adapter refreshes once after the loop.
                String json = mProblemCheckList.get(index).getProcessedPicture();
                Gson gson = new Gson();
                List<String> pictures = gson.fromJson(json, new TypeToken<List<String>>() {
                }.getType());
                if (null == pictures) {
                    pictures = new ArrayList<>();
                }
                pictures.add(photoPath);
                mProblemCheckList.get(index).setProcessedPicture(gson.toJson(pictures));
            }
            problemSolveAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.a(requestCode);
        KLog.a(resultCode);
        // Results are sent on by request code: 1 may close the screen, 101 carries camera output,
        // and 200 carries an edited life.
        switch (requestCode) {
            case REQUEST_CODE:
                if (resultCode == REQUEST_CODE) {
                    setResult(1);
                    finish();
                }
                break;
            case ITEM_REQUEST_CODE:
                updateAdapter(resultCode, data);
                break;
            case 200:
                if (data != null) {
                    // Life comes back as text and is stored on the row as a float. The row
                    // position is the one sent in the request.
                    int position = data.getIntExtra("position", -1);
                    String life = data.getStringExtra("life");
                    problemSolveAdapter.getData().get(position).setLife(Float.valueOf(life));
                    problemSolveAdapter.notifyItemChanged(position);
                }
                break;
        }
    }


    /**
     * 检测权限
     */
    private static final String MANDATORY_PERMISSIONS[] = {
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.RECORD_AUDIO", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // i moves in step with permissions, so each permission is matched to its own grant result.
        int i = 0;
        // requestCode is not checked; both request calls in this class use 0.
        unGrantedPermissions.clear();
        for (String perm : permissions) {
            // Results are matched to permissions by index.
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                unGrantedPermissions.add(perm);
            }
            i++;
        }
        //如果unGrantedPermissions的大小大于0进入对应处理
        int count = 0;
        // count above 0 means at least one permission is refused with no rationale to show, and in
        // that case the settings dialog is shown instead of asking again.
        if (unGrantedPermissions.size() > 0) {
            for (int j = 0; j < unGrantedPermissions.size(); j++) {
                String unPerm = unGrantedPermissions.get(j);
                // count tallies the permissions refused for good.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, unPerm)) {
                    count++;
                }

            }
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            // The WRITE_CONTACTS app-op is checked here, not one of the requested permissions;
            // MODE_IGNORED, or a permission refused for good (count above 0), shows the settings
            // dialog instead of asking again.
            int checkOp = appOpsManager.checkOp(AppOpsManager.OPSTR_WRITE_CONTACTS, Process.myUid(), getPackageName());
            if (checkOp == AppOpsManager.MODE_IGNORED || count > 0) {
                utils.showPermissionDialog(ProblemSolveActivity.this);
            } else {
                if (unGrantedPermissions.size() > 0 ) {
                    String unGrantedPermissionsArray[] = new String[unGrantedPermissions.size()];
                    ActivityCompat.requestPermissions(this, unGrantedPermissions.toArray(unGrantedPermissionsArray), 0);
                }
            }

        } else {
            // Nothing refused: checkPermissions runs again, finds every permission granted and
            // opens the camera for the item in clickIndex.
            KLog.a(requestCode);
            //全部授权后打开拍照页面
            checkPermissions(4, ITEM_REQUEST_CODE, clickIndex);
        }
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_solve;
    }

    @Override
    protected void initView() {
        titleTv.setText(R.string.solve_problem);
        Intent it = getIntent();
        if (it != null) {
            // Every id defaults to -1 when its extra is missing.
            mElevatorId = it.getLongExtra("elevatorId", -1);
            maintainId = it.getLongExtra("maintainId", -1);
            fixOrderId = it.getLongExtra("fixOrderId", -1);
            orderId = it.getLongExtra("orderId", -1);
            latitude = it.getStringExtra("latitude");
            longitude = it.getStringExtra("longitude");
            address = it.getStringExtra("address");
            time = it.getStringExtra("createTime");
            maintainDate = it.getStringExtra("time");
            type = it.getShortExtra("type", (short) -1);
            maintanceBean = it.getStringExtra("maintanceBean");
            // These Short extras are read as Serializable, so they are null when absent.
            orderStatus = (Short) it.getSerializableExtra("state");
            fixOrderStatusCode = (Short) it.getSerializableExtra("FixOrderStatusCode");
        }
        nameTv.setText(address);
        // The creation time is shown to the minute through time(s), or as "- -" when missing.
        if (!TextUtils.isEmpty(time)) {
            timeTv.setText("创建时间：" + time(time));
        } else {
            timeTv.setText("创建时间：- -");
        }

        problemSolveAdapter = new ProblemSolveAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(problemSolveAdapter);
        // Item spacing is 10dp, turned into pixels for this screen.
        int space = utils.dip2px(this, 10);
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(space));
        String token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        // Only fixOrderId is sent, as text; the reply arrives through initPicture.
        mPresenter.initData(token, String.valueOf(fixOrderId));
    }

    /**
     * 检测权限 动态申请权限
     */
    private void checkPermissions(int count, int requestCode, int index) {
        // A new Vector on each call keeps no refusals from an earlier check.
        unGrantedPermissions = new Vector<>();
        for (String perm : MANDATORY_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                unGrantedPermissions.add(perm);
            }
        }

        //权限齐全时打开拍照页面，否则申请权限
        if (unGrantedPermissions.size() == 0) {
            // All granted: the camera is told how many photos it may still take for this item and
            // which item they belong to.
            Intent intent = new Intent(this, CameraActivity.class);
            Gson gson = new Gson();
            List<String> picture = gson.fromJson(mProblemCheckList.get(index).getProcessedPicture(), new TypeToken<List<String>>() {
            }.getType());
            if (null == picture) {
                picture = new ArrayList<>();
            }
            // For example, count 4 with 1 stored photo gives picNum 3.
            intent.putExtra("picNum", count - picture.size());
            intent.putExtra("index", index);
            startActivityForResult(intent, requestCode);
        } else {
            String unGrantedPermissionsArray[] = new String[unGrantedPermissions.size()];
            ActivityCompat.requestPermissions(this, unGrantedPermissions.toArray(unGrantedPermissionsArray), 0);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected SolveProblemPresenter createPresenter() {
        return new SolveProblemPresenter(this);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(this, msg);
    }

    void uploadFiles() {
        // Every item in the adapter needs at least one photo. The first item without one shows a
        // toast and stops the whole submission.
        for (AccessoryApplyBean problemCheckBean : problemSolveAdapter.getData()) {
            Gson gson = new Gson();
            KLog.a(problemCheckBean.getProcessedPicture());
            List<String> pictures = gson.fromJson(problemCheckBean.getProcessedPicture(), new TypeToken<List<String>>() {
            }.getType());
            KLog.a(pictures);
            if (null != pictures && pictures.size() != 0) {

            } else {
                ToastUtil.showShort(this, "维修后图片不能为空");
                return;
            }

        }
        // Connectivity is checked once, before the loading dialog and the worker thread.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            ToastUtil.showShort(MyApplication.getInstance(), "网络异常,请检查网络设备");
            return;
        }
        showLoading(getResources().getString(R.string.upload_file));
        if (mHandler == null) {
            mHandler = new FileUpLoadHander();
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = true;
                // The worker walks mProblemCheckList, not the adapter data checked above, and
                // rewrites each item's JSON once all of its photos have URLs.
                for (AccessoryApplyBean problemCheckBean : mProblemCheckList) {
                    Gson gson = new Gson();
                    List<String> pictures = gson.fromJson(problemCheckBean.getProcessedPicture(), new TypeToken<List<String>>() {
                    }.getType());
                    if (null == pictures) {
                        pictures = new ArrayList<>();
                    }
                    for (int i = 0; i < pictures.size(); i++) {
                        String pic = pictures.get(i);
                        if (pic == null || pic.isEmpty() || pic.startsWith("http://")) {
                            continue;
                        }
                        // 上传文件，并返回 URL
                        String token = "bearer " + SharedPreferencesUtils.getParam(ProblemSolveActivity.this, "token", "token");
                        // Uploads send the stored token with a "bearer " prefix, while presenter
                        // calls get it without one. A null result counts as a failure.
                        ResoureBean resoureBean = FileUpload.upLoading(pic, String.valueOf(mElevatorId), "IMAGE", "0", token);

                        if (resoureBean != null) {
                            pictures.set(i, resoureBean.getFileUrl());
                        } else {
                            isSuccess = false;
                            break;
                        }
                    }
                    // On a failure, the items before this one keep their URLs. This item's JSON is
                    // not rewritten, so its photos stay local paths and are sent again on the next
                    // attempt.
                    if (!isSuccess) {
                        break;
                    }
                    problemCheckBean.setProcessedPicture(gson.toJson(pictures));
                }

                // The message is bound to mHandler, with arg1 set to 1 for success and 0 for
                // failure.
                Message message = Message.obtain(mHandler, MSG_HANDLER);
                if (isSuccess) {
                    message.arg1 = 1;
                } else {
                    message.arg1 = 0;
                }
                if (mHandler != null) {
                    mHandler.sendMessage(message);
                }
            }
        });
        thread.start();
    }

    private boolean isFirst = true;

    /**
     * Handles the upload outcome. On success it submits the order with the now URL-only photo
     * lists, and on failure it shows a toast. The loading dialog is hidden in both cases.
     */
    class FileUpLoadHander extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_HANDLER) {
                if (msg.arg1 == 1) {
                    String token = (String) SharedPreferencesUtils.getParam(ProblemSolveActivity.this, "token", "token");
                    // The submission is sent with the token without the "bearer " prefix, and the
                    // presenter's reply arrives through uploadSuccess or showError.
                    mPresenter.solvedProblem(token, fixOrderId, mProblemCheckList);
                } else {
                    Toast.makeText(getApplicationContext(), "网络异常，请检查网络设置", Toast.LENGTH_LONG).show();
                }
                hideLoading();
            }
        }
    }
}
