/*
 * Lets a worker build a list of elevator accessories to repair or replace, attach photos to each
 * entry, and submit the list as a fix order, then follow that order through approval. Entries come
 * from the elevator's accessory list or from SelectDeviceActivity, and photos come from
 * CameraActivity. All of them are gathered in problemCheckList, which the adapter renders.
 * Submitting first uploads the local photos on a worker thread, swapping each path for its
 * returned URL; a Handler on the UI thread then asks the presenter to add or modify the order.
 * After each load of the order, the action field decides whether the bottom button resubmits,
 * starts work or finishes the order.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.adapter.DeviceAddAdapter;
import com.obmenix.fatriliftmanitenance.adapter.ManagerAdapter;
import com.obmenix.fatriliftmanitenance.adapter.ProblemCheckAdapter;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.bean.AccessoryApplyBean;
import com.obmenix.fatriliftmanitenance.bean.AccessoryBean;
import com.obmenix.fatriliftmanitenance.bean.DeviceBean;
import com.obmenix.fatriliftmanitenance.bean.FixOrderBean;
import com.obmenix.fatriliftmanitenance.bean.MaintainManagerBean;
import com.obmenix.fatriliftmanitenance.bean.ProblemCheckBean;
import com.obmenix.fatriliftmanitenance.bean.ResoureBean;
import com.obmenix.fatriliftmanitenance.callback.ProblemCheckView;
import com.obmenix.fatriliftmanitenance.presenter.ProblemCheckPresenter;
import com.obmenix.fatriliftmanitenance.utils.FileUpload;
import com.obmenix.fatriliftmanitenance.utils.JsonUtil;
import com.obmenix.fatriliftmanitenance.utils.NetworkUtils;
import com.obmenix.fatriliftmanitenance.utils.PictureFileUtils;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.TimeUtils;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;
import com.obmenix.fatriliftmanitenance.utils.utils;
import com.obmenix.fatriliftmanitenance.view.RecyclerViewSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题检查：配件维修/换新申请
 */
public class ProblemCheckActivity extends BaseMvpActivity<ProblemCheckPresenter> implements ProblemCheckView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.rcv_device)
    RecyclerView rcvDevice;
    @BindView(R.id.bt_start)
    Button btStart;

    private ProblemCheckAdapter problemCheckAdapter;
    /**
     * Entries of the fix order being edited or viewed. The adapter renders this list, and the
     * upload thread rewrites the photo paths in it.
     */
    private ArrayList<ProblemCheckBean> problemCheckList = new ArrayList<>();
    /**
     * 电梯的配件，申请时点击加入申请列表
     */
    private List<AccessoryBean.Accessory> accessories = new ArrayList<>();
    private DeviceAddAdapter deviceAddAdapter;
    /**
     * 主管，联系主体时列出并拨打电话
     */
    private List<MaintainManagerBean> managers = new ArrayList<>();

    /**
     * Ids read from the launching intent, where -1 means absent. Throughout the screen, fixOrderId
     * > 0 is the test for an existing fix order.
     */
    private long elevatorId;
    private long maintainId;
    private long orderId;
    private long fixOrderId;
    private String createTime;
    private String address;
    private String latitude;
    private String longitude;
    private String maintanceBean;
    private String token;

    //底部按钮：提交申请、开始工作、确定
    private final int ACTION_SUBMIT = 0;
    private final int ACTION_START = 1;
    private final int ACTION_FINISH = 2;
    /**
     * Set in initData and getDetailFixOrder. click() dispatches the bottom button on it.
     */
    private int action = ACTION_SUBMIT;

    /**
     * Request codes that onActivityResult and onRequestPermissionsResult use to tell results
     * apart.
     */
    private final int DEVICE_REQUEST_CODE = 100;
    private final int CAMERA_REQUEST_CODE = 101;
    private final int PERMISSION_REQUEST_CODE = 0;
    /**
     * Position in problemCheckList of the entry whose photo slot was tapped. It is kept in a field
     * so that openCamera can run again after the permission result.
     */
    private int clickIndex = 0;

    /**
     * Created lazily in uploadFiles, which runs on the UI thread. The no-argument Handler
     * therefore binds to the main looper, and handleMessage runs there.
     */
    private FileUpLoadHandler mHandler = null;
    private final int MSG_HANDLER = 1001;

    /**
     * What the bottom button does depends on action. Submit uploads photos first; start and finish
     * go straight to the presenter with the current fixOrderId.
     */
    @OnClick({R.id.iv_back, R.id.tv_title_right, R.id.bt_start})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title_right:
                showManagerDialog();
                break;
            case R.id.bt_start:
                if (action == ACTION_SUBMIT) {
                    uploadFiles();
                } else if (action == ACTION_START) {
                    mPresenter.startWork(token, String.valueOf(fixOrderId));
                } else {
                    mPresenter.solvedProblem(token, fixOrderId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_problem_check;
    }

    @Override
    protected void initView() {
        tvTitle.setText("问题检查");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        problemCheckAdapter = new ProblemCheckAdapter(this, problemCheckList);
        recyclerView.setAdapter(problemCheckAdapter);
        // The 10dp spacing is converted to pixels before it reaches the decoration.
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(utils.dip2px(this, 10)));
        rcvDevice.setLayoutManager(new LinearLayoutManager(this));
        deviceAddAdapter = new DeviceAddAdapter(this, accessories);
        rcvDevice.setAdapter(deviceAddAdapter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        elevatorId = intent.getLongExtra("elevatorId", -1);
        maintainId = intent.getLongExtra("maintainId", -1);
        // SubjectActivity只传maintainId，它即维修单所属的工单
        orderId = intent.getLongExtra("orderId", maintainId);
        fixOrderId = intent.getLongExtra("fixOrderId", -1);
        createTime = intent.getStringExtra("createTime");
        address = intent.getStringExtra("address");
        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("longitude");
        maintanceBean = intent.getStringExtra("maintanceBean");
        tvTime.setText(getString(R.string.create_time, TimeUtils.time(createTime)));
        tvLocation.setText(address);

        // The token is read once here and reused for every presenter call and upload on this
        // screen.
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        // These two calls only fill accessories and managers; they do not change the editing
        // state.
        mPresenter.accessoryList(token, elevatorId);
        mPresenter.getMaintainManagers(token);
        if (fixOrderId > 0) {
            //已有维修单，加载申请
            mPresenter.getDetailFixOrder(token, fixOrderId);
        } else {
            //新申请
            problemCheckAdapter.setmFooterViews(new View(this));
            // A new order is editable: the accessory picker is shown and the button submits.
            rcvDevice.setVisibility(View.VISIBLE);
            action = ACTION_SUBMIT;
            btStart.setText("提交申请");
        }
    }

    @Override
    protected void initListener() {
        problemCheckAdapter.setAddClickListener(new ProblemCheckAdapter.AddClickListener() {
            @Override
            public void onAdd() {
                Intent intent = new Intent(ProblemCheckActivity.this, SelectDeviceActivity.class);
                intent.putExtra("elevatorId", elevatorId);
                // The current entries go along under "ids". The choice comes back as
                // DEVICE_REQUEST_CODE with result code 100.
                intent.putParcelableArrayListExtra("ids", problemCheckList);
                startActivityForResult(intent, DEVICE_REQUEST_CODE);
            }
        });
        deviceAddAdapter.setOnClickListener(new DeviceAddAdapter.OnClickListener() {
            @Override
            public void itemOnClick(int position) {
                //电梯的配件加入申请列表，同一配件不能重复添加
                AccessoryBean.Accessory accessory = accessories.get(position);
                for (ProblemCheckBean problemCheckBean : problemCheckList) {
                    // Ids are compared as strings because ProblemCheckBean stores them that way;
                    // for example, accessory 12 matches an entry whose id is "12".
                    if (String.valueOf(accessory.getAccessoryId()).equals(problemCheckBean.getAccessoryId())) {
                        ToastUtil.showShort(ProblemCheckActivity.this, "不能重复添加配件");
                        return;
                    }
                }
                // Entries added from this list get a life of 0. Only SelectDeviceActivity results
                // carry a life value.
                addApply(String.valueOf(accessory.getAccessoryId()), accessory.getAccessoryName(), accessory.getPreFixTime(), 0);
            }
        });
        problemCheckAdapter.setAddListener(new ProblemCheckAdapter.AddPicListener() {
            @Override
            public void addPicture(int position, int index) {
                // The entry index is stored because openCamera may be delayed by a permission
                // request.
                clickIndex = index;
                openCamera();
            }
        });
        problemCheckAdapter.setRemoveListener(new ProblemCheckAdapter.RemovePicListener() {
            @Override
            public void removePicOnClick(int position, int index) {
                // Here index selects the entry and position selects the photo within it. Only that
                // row is redrawn.
                problemCheckList.get(index).getImges().remove(position);
                problemCheckAdapter.notifyItemChanged(index);
            }
        });
        problemCheckAdapter.setOnClickListener(new ProblemCheckAdapter.OnClickListener() {
            @Override
            public void onClickListener(int position, int index) {
                Intent intent = new Intent(ProblemCheckActivity.this, BigPicturPreviewActivity.class);
                intent.putExtra("currentPosition", position);
                // A copy of the entry's photo list is passed, so the preview works on its own
                // list.
                intent.putExtra("urls", new ArrayList<String>(problemCheckList.get(index).getImges()));
                startActivity(intent);
            }
        });
        problemCheckAdapter.setRemoveAccessoryListener(new ProblemCheckAdapter.RemoveAccessoryListener() {
            @Override
            public void removeAccessoryOnClick(int position) {
                //确认移除：已提交的申请在服务端删除，新加的只从列表移除
                String applyId = problemCheckList.get(position).getApplyId();
                // Only entries that carry an applyId, which getDetailFixOrder sets, reach the
                // server. The list itself is not changed here.
                if (applyId != null) {
                    mPresenter.deleteAccessory(token, applyId);
                }
            }
        });
    }

    @Override
    protected ProblemCheckPresenter createPresenter() {
        return new ProblemCheckPresenter(this);
    }

    /**
     * 打开拍照页面，没有相机、录音权限时先申请
     */
    private void openCamera() {
        // Both the camera and the microphone grants are needed. If either is missing, both are
        // requested, and the camera opens later from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
            }, PERMISSION_REQUEST_CODE);
            return;
        }
        Intent intent = new Intent(this, CameraActivity.class);
        // 每个配件最多4张图片
        intent.putExtra("picNum", 4 - problemCheckList.get(clickIndex).getImges().size());
        // With 1 photo already attached, picNum is 3. The index travels along and comes back in
        // the result to find the entry again.
        intent.putExtra("index", clickIndex);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Starts as false for an empty result, which is what a cancelled request gives, so a
            // dismissed prompt counts as denied.
            boolean isGranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false;
                }
            }
            if (isGranted) {
                openCamera();
            } else {
                Toast.makeText(this, "请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, including a camera result that carries no photo.
        if (data == null) {
            return;
        }
        if (requestCode == CAMERA_REQUEST_CODE) {
            int index = data.getIntExtra("index", 0);
            List<String> imges = problemCheckList.get(index).getImges();
            // CameraActivity codes: 101 carries one photo path, 103 is answered with a permission
            // hint, and 104 carries a list of paths. Every photo is compressed before it is
            // stored.
            if (resultCode == 101) {
                String photoPath = data.getStringExtra("path");
                if (!TextUtils.isEmpty(photoPath)) {
                    imges.add(PictureFileUtils.compressImage(photoPath));
                }
            } else if (resultCode == 103) {
                Toast.makeText(this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
            } else if (resultCode == 104) {
                List<String> imgs = (List<String>) data.getSerializableExtra("data");
                for (String img : imgs) {
                    imges.add(PictureFileUtils.compressImage(img));
                }
            }
            // The row is redrawn for any camera result code, even when nothing was added.
            problemCheckAdapter.notifyItemChanged(index);
        } else if (requestCode == DEVICE_REQUEST_CODE && resultCode == 100) {
            //选择的配件加入申请列表
            DeviceBean deviceBean = data.getParcelableExtra("device");
            addApply(String.valueOf(deviceBean.accessoryId), deviceBean.accessoryName, deviceBean.preFixTime, deviceBean.life);
        }
    }

    /**
     * Creates an entry with an empty photo list and no applyId, so it counts as new until the
     * order is reloaded from the server. The whole list is then redrawn.
     */
    private void addApply(String accessoryId, String checkName, String preFixTime, float life) {
        ProblemCheckBean problemCheckBean = new ProblemCheckBean();
        problemCheckBean.setCheckName(checkName);
        problemCheckBean.setAccessoryId(accessoryId);
        problemCheckBean.setPreFixTime(preFixTime);
        problemCheckBean.setLife(life);
        problemCheckBean.setImges(new ArrayList<String>());
        problemCheckList.add(problemCheckBean);
        problemCheckAdapter.notifyDataSetChanged();
    }

    /**
     * 联系主体：列出主管，点击拨打电话
     */
    private void showManagerDialog() {
        // A full-width sheet at the bottom of the screen that lists the managers loaded in
        // initData. If that call has not returned yet, the list is empty.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_phone, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        RecyclerView managerRecycler = view.findViewById(R.id.recycler);
        managerRecycler.setLayoutManager(new LinearLayoutManager(this));
        ManagerAdapter managerAdapter = new ManagerAdapter(this, managers);
        managerAdapter.setOnClickListener(new ManagerAdapter.OnClickListener() {
            @Override
            public void itemOnClick(int position) {
                // Opens the dialer with the number filled in. ACTION_DIAL needs no call
                // permission.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + managers.get(position).getUserMobile())));
                dialog.dismiss();
            }
        });
        managerRecycler.setAdapter(managerAdapter);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 上传本地图片，成功后提交申请
     */
    private void uploadFiles() {
        // 费用、工时在输入框失去焦点时写入
        View focusView = getCurrentFocus();
        // Focus is cleared before the checks, so the last edited field is written even when the
        // submission is then refused.
        if (focusView != null) {
            focusView.clearFocus();
        }
        if (problemCheckList.isEmpty()) {
            ToastUtil.showShort(this, "申请配件列表不能为空!");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showShort(this, "网络异常,请检查网络设备");
            return;
        }
        // The loading indicator stays up until addFixOrder, modifyFixOrder, showError or an upload
        // failure hides it.
        showLoading(getResources().getString(R.string.upload_file));
        if (mHandler == null) {
            mHandler = new FileUpLoadHandler();
        }
        // Uploads run off the UI thread because FileUpload.upLoading returns its result directly.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = true;
                for (ProblemCheckBean problemCheckBean : problemCheckList) {
                    List<String> imges = problemCheckBean.getImges();
                    if (imges == null) {
                        continue;
                    }
                    for (int i = 0; i < imges.size(); i++) {
                        String pic = imges.get(i);
                        // 已上传的是网络地址
                        if (pic.startsWith("http")) {
                            continue;
                        }
                        // Each upload is tagged with elevatorId and the type IMAGE, and sends the
                        // token with a bearer prefix.
                        ResoureBean resoureBean = FileUpload.upLoading(pic, String.valueOf(elevatorId), "IMAGE", "0", "bearer " + token);
                        if (resoureBean != null) {
                            // The local path is replaced in place by the returned URL, so a later
                            // retry skips photos that were already uploaded. For example, if the
                            // third of four photos fails, the first two are already URLs next
                            // time.
                            imges.set(i, resoureBean.getFileUrl());
                        } else {
                            isSuccess = false;
                            // The first failure stops both loops, and the remaining photos stay
                            // local.
                            break;
                        }
                    }
                    if (!isSuccess) {
                        break;
                    }
                }
                // The outcome goes back to the UI thread as arg1, 1 for success or 0 for failure.
                Message message = Message.obtain(mHandler, MSG_HANDLER);
                message.arg1 = isSuccess ? 1 : 0;
                mHandler.sendMessage(message);
            }
        });
        thread.start();
    }

    /**
     * Runs on the main thread. On success it chooses modify for an existing order (fixOrderId > 0)
     * or add for a new one, and both send the list with its paths already replaced.
     */
    class FileUpLoadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_HANDLER) {
                if (msg.arg1 == 1) {
                    if (fixOrderId > 0) {
                        mPresenter.modifyFixOrder(token, fixOrderId, problemCheckList);
                    } else {
                        mPresenter.addFixOrder(token, orderId, elevatorId, problemCheckList);
                    }
                } else {
                    hideLoading();
                    Toast.makeText(getApplicationContext(), "网络异常，请检查网络设置", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void getDetailFixOrder(BaseMode<FixOrderBean> mode) {
        FixOrderBean fixOrderBean = mode.retData;
        // A missing order or apply list leaves the current entries as they are.
        if (fixOrderBean == null || fixOrderBean.getAccessoryApplyList() == null) {
            return;
        }
        // The entries are rebuilt from the server, so each one now carries its applyId, status and
        // stored picture URLs.
        problemCheckList.clear();
        boolean isApproved = false;
        for (AccessoryApplyBean accessoryApplyBean : fixOrderBean.getAccessoryApplyList()) {
            ProblemCheckBean problemCheckBean = new ProblemCheckBean();
            problemCheckBean.setApplyId(String.valueOf(accessoryApplyBean.getApplyId()));
            problemCheckBean.setAccessoryId(String.valueOf(accessoryApplyBean.getAccessoryId()));
            problemCheckBean.setCheckName(accessoryApplyBean.getAccessoryName());
            problemCheckBean.setStatus(accessoryApplyBean.getApprovalStatus());
            problemCheckBean.setType(accessoryApplyBean.getApplyFixType());
            problemCheckBean.setCost(accessoryApplyBean.getFee());
            problemCheckBean.setWorkHours(accessoryApplyBean.getManhour());
            // The pictures are stored as one string, which JsonUtil.strToList turns into the
            // entry's photo list.
            problemCheckBean.setImges(JsonUtil.strToList(accessoryApplyBean.getLivePicture()));
            problemCheckBean.setPreFixTime(accessoryApplyBean.getPreFixTime());
            problemCheckBean.setApprovalTime(accessoryApplyBean.getApprovalTime());
            problemCheckBean.setApproverName(accessoryApplyBean.getApproverName());
            problemCheckBean.setComments(accessoryApplyBean.getComments());
            // A null life is skipped so that it is never unboxed into the float setter.
            if (accessoryApplyBean.getLife() != null) {
                problemCheckBean.setLife(accessoryApplyBean.getLife());
            }
            problemCheckList.add(problemCheckBean);
            // 2 同意维修，3 同意换新
            if (accessoryApplyBean.getApprovalStatus() == 2 || accessoryApplyBean.getApprovalStatus() == 3) {
                isApproved = true;
            }
        }
        // Status 0 keeps the order editable. Any other status locks the list and hides the picker.
        // The button then depends on whether any apply was approved; for example, a single entry
        // with status 3 is enough to offer start work.
        if (fixOrderBean.getStatusCode() == 0) {
            //审批中，可修改后重新提交
            tvTitle.setText(R.string.subjecting);
            problemCheckAdapter.setmFooterViews(new View(this));
            rcvDevice.setVisibility(View.VISIBLE);
            action = ACTION_SUBMIT;
            btStart.setText(R.string.re_apply);
        } else {
            problemCheckAdapter.removeFooterView();
            rcvDevice.setVisibility(View.GONE);
            if (isApproved) {
                action = ACTION_START;
                btStart.setText(R.string.start_work);
            } else {
                //没有需要处理的配件，直接完成维修单
                action = ACTION_FINISH;
                btStart.setText(R.string.sure);
            }
        }
        problemCheckAdapter.notifyDataSetChanged();
    }

    @Override
    public void addFixOrder(BaseMode<Long> mode) {
        hideLoading();
        if (mode.isSuccess()) {
            ToastUtil.showShort(this, "提交成功");
            // Storing the new id turns later submissions into modifyFixOrder calls. The reload
            // switches the screen to the state held on the server.
            fixOrderId = mode.retData;
            mPresenter.getDetailFixOrder(token, fixOrderId);
        } else {
            ToastUtil.showShort(this, mode.retMsg);
        }
    }

    @Override
    public void modifyFixOrder(BaseMode mode) {
        hideLoading();
        if (mode.isSuccess()) {
            ToastUtil.showShort(this, "提交成功");
            mPresenter.getDetailFixOrder(token, fixOrderId);
        } else {
            ToastUtil.showShort(this, mode.retMsg);
        }
    }

    @Override
    public void deleteAccessory(BaseMode mode) {
        // Success needs no change on screen; only failures are reported.
        if (!mode.isSuccess()) {
            ToastUtil.showShort(this, mode.retMsg);
        }
    }

    /**
     * 开始维修
     */
    @Override
    public void startWork(BaseMode mode) {
        // Passes the same context, now including fixOrderId, on to ProblemSolveActivity and closes
        // this screen.
        if (mode.isSuccess()) {
            Intent intent = new Intent(this, ProblemSolveActivity.class);
            intent.putExtra("createTime", createTime);
            intent.putExtra("address", address);
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            intent.putExtra("maintainId", maintainId);
            intent.putExtra("orderId", orderId);
            intent.putExtra("elevatorId", elevatorId);
            intent.putExtra("fixOrderId", fixOrderId);
            intent.putExtra("maintanceBean", maintanceBean);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showShort(this, mode.retMsg);
        }
    }

    /**
     * 维修单已完成，进入电梯自检
     */
    @Override
    public void solvedProblem(BaseMode mode) {
        // Passes the same ids and location on to ElevatorAutoCheckAcitvity and closes this screen.
        Intent intent = new Intent(this, ElevatorAutoCheckAcitvity.class);
        intent.putExtra("createTime", createTime);
        intent.putExtra("address", address);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("maintainId", maintainId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("elevatorId", elevatorId);
        intent.putExtra("fixOrderId", fixOrderId);
        startActivity(intent);
        finish();
    }

    @Override
    public void accessoryList(BaseMode<AccessoryBean> mode) {
        // The list is refilled in place rather than reassigned, because accessories is the object
        // that was handed to deviceAddAdapter.
        if (mode.isSuccess() && mode.retData.getList() != null) {
            accessories.clear();
            accessories.addAll(mode.retData.getList());
            deviceAddAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getMaintainManagers(BaseMode<List<MaintainManagerBean>> mode) {
        // Managers are only stored here; the dialog reads them the next time it opens.
        if (mode.isSuccess() && mode.retData != null) {
            managers.clear();
            managers.addAll(mode.retData);
        }
    }

    @Override
    public void showError(String msg) {
        // Also hides the loading indicator, because an error can end the upload-and-submit flow.
        hideLoading();
        ToastUtil.showShort(this, msg);
    }
}
