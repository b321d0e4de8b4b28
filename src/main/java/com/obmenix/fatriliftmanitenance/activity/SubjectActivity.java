/*
 * Shows the applications attached to one order and sets the bottom action button from their
 * approval statuses. initData takes the time, address and ids from the launching Intent, reads the
 * saved token and asks SubjectPresenter for the order detail. The presenter answers through
 * getDetailFixOrder, which turns each AccessoryApplyBean into a ProblemCheckBean row for
 * SubjectAdapter and stores the order's status code. That stored code gates the start button,
 * which opens ProblemCheckActivity with the same extras. The title's right-hand text opens a
 * bottom dialog of phone numbers, and tapping one hands it to the dialer.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.adapter.PhoneAdapter;
import com.obmenix.fatriliftmanitenance.adapter.SubjectAdapter;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.bean.AccessoryApplyBean;
import com.obmenix.fatriliftmanitenance.bean.FixOrderBean;
import com.obmenix.fatriliftmanitenance.bean.ProblemCheckBean;
import com.obmenix.fatriliftmanitenance.callback.SubjectView;
import com.obmenix.fatriliftmanitenance.presenter.SubjectPresenter;
import com.obmenix.fatriliftmanitenance.utils.JsonUtil;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.utils;
import com.obmenix.fatriliftmanitenance.view.RecyclerViewSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so the screen can be opened by path as well as by an
 * explicit Intent.
 */
@Route(path = "/app/subject")
public class SubjectActivity extends BaseMvpActivity<SubjectPresenter> implements SubjectView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.img_title_right)
    ImageView imgTitleRight;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.bt_start)
    Button btStart;

    /**
     * Created in initView and filled in getDetailFixOrder; addData appends, so each callback adds
     * its rows after any already shown.
     */
    SubjectAdapter subjectAdapter;
    /**
     * Both strings come from the launching Intent, are shown in the header and are passed on
     * unchanged to ProblemCheckActivity.
     */
    private String time;
    private String address;
    private String token;
    private long orderState;//当前工单的状态

    /**
     * Boxed ids that stay null when there is no Intent; otherwise they hold the extra, or -1 when
     * the extra is missing.
     */
    private Long mElevatorId;
    private Long mMaintainId;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_subject;
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.subjecting);
        tvTitleRight.setText(R.string.contract_subject);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        subjectAdapter = new SubjectAdapter(this);
        recyclerView.setAdapter(subjectAdapter);
        // The spacing value is 16 dp, converted to pixels by utils.dip2px.
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(utils.dip2px(this, 16)));
    }

    @Override
    protected void initData() {
        //获取传递过来的
        Intent intent = getIntent();
        if (intent != null) {
            time = intent.getStringExtra("time");
            address = intent.getStringExtra("address");
            // getLongExtra returns -1 when the key is absent, so a missing id reaches the
            // presenter as -1 rather than null.
            mMaintainId = intent.getLongExtra("maintainId", -1);
            mElevatorId = intent.getLongExtra("elevatorId", -1);
            tvTime.setText(time);
            tvLocation.setText(address);
        }

        // Falls back to the literal string "token" when nothing has been saved, so the request is
        // still sent.
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        // Runs even without an Intent, in which case mMaintainId is still null here.
        mPresenter.getDetailFixOrder(token, mMaintainId);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected SubjectPresenter createPresenter() {
        return new SubjectPresenter(this);
    }

    @Override
    public void showError(String msg) {

    }

    @OnClick({R.id.iv_back, R.id.tv_title_right, R.id.bt_start})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title_right:
                showBottomDialog();
                break;
            case R.id.bt_start:
                startNextApply();
                break;
            default:
                break;
        }
    }

    /**
     * 开始维保申请
     */
    void startNextApply() {
        // orderState keeps its default of 0 until getDetailFixOrder stores a code. Before a
        // response arrives, or when the response has no application list, the button therefore
        // still opens the next screen. Any other code makes the click do nothing. The long is
        // narrowed to int before the comparison.
        if ((int) orderState == 0) {
            Intent startIntent = new Intent(this, ProblemCheckActivity.class);
            startIntent.putExtra("time", time);
            startIntent.putExtra("address", address);
            startIntent.putExtra("maintainId", mMaintainId);
            startIntent.putExtra("elevatorId", mElevatorId);
            startIntent.putExtra("applyState", 1);
            startActivity(startIntent);
        }
    }

    /**
     * 拨打联系人电话
     */
    private void showBottomDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_phone, null);
        dialog.setContentView(view);
        // The window is adjusted before show so the bottom gravity, animation and size apply when
        // the dialog first appears.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // The dialog spans the full width and is as tall as its content, anchored to the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // The numbers listed are added here directly rather than taken from the order detail.
        PhoneAdapter phoneAdapter = new PhoneAdapter();
        phoneAdapter.addData("11111111111");
        phoneAdapter.addData("22222222222");
        recyclerView = view.findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(phoneAdapter);
        // 4 dp spacing, tighter than the 16 dp used for the main list.
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(utils.dip2px(this, 4)));

        phoneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // position indexes the adapter's current data, so the tapped row's text becomes
                // the tel: URI.
                Uri data = Uri.parse("tel:" + phoneAdapter.getData().get(position));
                intent.setData(data);
                startActivity(intent);
                // Dismissed after the dialer is started, so the sheet is gone when the user
                // returns.
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void getData() {
        List<ProblemCheckBean> subjectInfos = new ArrayList<>();
        ProblemCheckBean subjectInfo = new ProblemCheckBean();
        subjectInfo.setWorkHours("1小时");
        subjectInfo.setStatus(1);
        subjectInfo.setCost("100元");
        subjectInfo.setType(0);
        subjectInfo.setCheckName("线");
        List<String> imgList = new ArrayList<>();
        imgList.add("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/" +
                "u=3381573685,1866477444&fm=26&gp=0.jpg");
        imgList.add("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/" +
                "u=1280325423,1024589167&fm=26&gp=0.jpg");
        subjectInfo.setImges(imgList);

        List<ProblemCheckBean.ProblemProgress> subjectProgressList = new ArrayList<>();
        ProblemCheckBean.ProblemProgress subjectProgress = new ProblemCheckBean.ProblemProgress();
        subjectProgress.pepole = 0;
        subjectProgress.content = "aaaaaaaaaaaa";
        subjectProgress.title = "测试";
        subjectProgress.time = "2020-4-13";
        subjectProgressList.add(subjectProgress);

        ProblemCheckBean.ProblemProgress subjectProgress1 = new ProblemCheckBean.ProblemProgress();
        subjectProgress1.pepole = 0;
        subjectProgress1.content = "afdasfweq";
        subjectProgress1.title = "测试afds";
        subjectProgress1.time = "2020-4-16";
        subjectProgressList.add(subjectProgress1);
        subjectInfo.setProblemProgressList(subjectProgressList);

        ProblemCheckBean subjectInfo1 = new ProblemCheckBean();
        subjectInfo1.setWorkHours("3小时");
        subjectInfo1.setStatus(2);
        subjectInfo1.setCost("200元");
        subjectInfo1.setType(1);
        subjectInfo1.setCheckName("线");
        List<String> imgList1 = new ArrayList<>();
        imgList1.add("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/" +
                "u=3381573685,1866477444&fm=26&gp=0.jpg");
        imgList1.add("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/" +
                "u=1280325423,1024589167&fm=26&gp=0.jpg");
        subjectInfo1.setImges(imgList1);
        List<ProblemCheckBean.ProblemProgress> subjectProgressList1 = new ArrayList<>();
        ProblemCheckBean.ProblemProgress subjectProgress2 = new ProblemCheckBean.ProblemProgress();
        subjectProgress2.pepole = 0;
        subjectProgress2.content = "aaaaaaaaaaaa";
        subjectProgress2.title = "测试";
        subjectProgress2.time = "2020-4-6";
        subjectProgressList1.add(subjectProgress2);

        ProblemCheckBean.ProblemProgress subjectProgress4 = new ProblemCheckBean.ProblemProgress();
        subjectProgress4.pepole = 0;
        subjectProgress4.content = "afdasfweq";
        subjectProgress4.title = "测试afds";
        subjectProgress4.time = "2020-5-16";
        subjectProgressList1.add(subjectProgress4);
        subjectInfo1.setProblemProgressList(subjectProgressList1);
        subjectInfos.add(subjectInfo);
        subjectInfos.add(subjectInfo1);
        subjectAdapter.addData(subjectInfos);

        for (ProblemCheckBean info : subjectInfos
        ) {
            if (info.getStatus() == 0) {
                btStart.setText(R.string.re_apply);
                btStart.setTextColor(getResources().getColor(R.color.color_1461FF));
                btStart.setBackground(getResources().getDrawable(R.drawable.bg_reedit_bt));
                tvTitle.setText(R.string.subjecting);
                return;
            } else if (info.getStatus() == 4) {
                btStart.setText(R.string.re_apply);
                btStart.setTextColor(getResources().getColor(R.color.color_white));
                btStart.setBackground(getResources().getDrawable(R.drawable.bg_subject_bt));
                return;
            } else if (info.getStatus() == 3 || info.getStatus() == 5) {
                btStart.setText(R.string.sure);
                btStart.setTextColor(getResources().getColor(R.color.color_white));
                btStart.setBackground(getResources().getDrawable(R.drawable.bg_subject_bt));
            }

            if (info.getStatus() == 1 || info.getStatus() == 2) {
                btStart.setText(R.string.start_work);
                btStart.setTextColor(getResources().getColor(R.color.color_white));
                btStart.setBackground(getResources().getDrawable(R.drawable.bg_subject_bt));
            }

        }
    }

    @Override
    public void getDetailFixOrder(BaseMode<FixOrderBean> baseMode) {
        // Expects retData to hold the order detail, including its application list and status
        // code.
        FixOrderBean fixOrderBean = baseMode.retData;
        List<AccessoryApplyBean> accessoryApplyBeans = fixOrderBean.getAccessoryApplyList();
        // With no application list the method returns before touching orderState or the button.
        // orderState then stays 0 unless an earlier callback set it.
        if (accessoryApplyBeans == null) {
            return;
        }
        // Stored for startNextApply, which opens the next screen only when this code is 0.
        orderState = fixOrderBean.getStatusCode();
        List<ProblemCheckBean> subjectInfos = new ArrayList<>();
        for (AccessoryApplyBean accessoryApplyBean : accessoryApplyBeans) {
            // Each application becomes one row: man-hours, approval status, fee, repair type and
            // accessory name map onto the row's fields.
            ProblemCheckBean subjectInfo = new ProblemCheckBean();
            subjectInfo.setWorkHours(accessoryApplyBean.getManhour());
            subjectInfo.setStatus(accessoryApplyBean.getApprovalStatus());
            subjectInfo.setCost(accessoryApplyBean.getFee());
            subjectInfo.setType(accessoryApplyBean.getApplyFixType());
            subjectInfo.setCheckName(accessoryApplyBean.getAccessoryName());

            String livePicture = accessoryApplyBean.getLivePicture();
            // livePicture arrives as one string and is converted by JsonUtil.strToList into the
            // row's image list.
            List<String> imgs = JsonUtil.strToList(livePicture);
            subjectInfo.setImges(imgs);
            // The planned repair time and the approval time are carried over as the row's last
            // time and approval time.
            subjectInfo.setLastTime(accessoryApplyBean.getPreFixTime());
            subjectInfo.setApprovalTime(accessoryApplyBean.getApprovalTime());
            subjectInfos.add(subjectInfo);
        }

        // Appends to whatever the adapter already holds, so a second response would add its rows
        // again beside the first.
        subjectAdapter.addData(subjectInfos);
        // Rows are checked in order. Statuses 1 and 5 decide the button at once and end the
        // method. Statuses 4, 10, 2 and 3 only set a style and keep looping, so a later row can
        // replace it. Any other status leaves the button as it was, and an empty list leaves the
        // layout's default.
        for (ProblemCheckBean info : subjectInfos
        ) {
            // Status 1 shows R.string.re_edit in blue on the re-edit background and resets the
            // title.
            if (info.getStatus() == 1) {
                btStart.setText(R.string.re_edit);
                btStart.setTextColor(getResources().getColor(R.color.color_1461FF));
                btStart.setBackground(getResources().getDrawable(R.drawable.bg_reedit_bt));
                tvTitle.setText(R.string.subjecting);
                return;
            } else if (info.getStatus() == 5) {
                btStart.setText(R.string.re_apply);
                btStart.setTextColor(getResources().getColor(R.color.color_white));
                btStart.setBackground(getResources().getDrawable(R.drawable.bg_subject_bt));
                return;
            } else if (info.getStatus() == 4 || info.getStatus() == 10) {
                btStart.setText(R.string.sure);
                btStart.setTextColor(getResources().getColor(R.color.color_white));
                btStart.setBackground(getResources().getDrawable(R.drawable.bg_subject_bt));
            }

            // 2 and 3 set R.string.start_work and continue as well. Statuses 2 then 4 end on
            // R.string.sure; 4 then 1 end on R.string.re_edit.
            if (info.getStatus() == 2 || info.getStatus() == 3) {
                btStart.setText(R.string.start_work);
                btStart.setTextColor(getResources().getColor(R.color.color_white));
                btStart.setBackground(getResources().getDrawable(R.drawable.bg_subject_bt));
            }
        }
    }
}
