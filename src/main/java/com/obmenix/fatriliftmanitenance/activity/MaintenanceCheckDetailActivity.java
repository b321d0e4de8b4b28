/*
 * Lets the user edit one maintenance check item passed in as "bean": its remark, a finished
 * checkbox, and up to six photos or videos shown in a four-column grid. Tapping the grid's add
 * control checks camera, audio and storage permissions, then opens CameraActivity with the number
 * of slots still free. Results come back through onActivityResult with codes 101 (photo), 102
 * (video), 103 (permission failure) and 104 (album images, compressed first). Saving applies the
 * finish rules and returns the bean with result code 1. popuViewAdapter is created in initData and
 * used in initListener, so initData must run first.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cjt2325.cameralibrary.util.FileUtil;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.adapter.PopuViewAdapter;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.MaintainContentBean;

import java.util.ArrayList;
import java.util.List;

/**
 *  维保详情显示，编辑
 */
public class MaintenanceCheckDetailActivity extends BaseMvpActivity  implements View.OnClickListener {
    /**
     * Bound by ButterKnife through MaintenanceCheckDetailActivity_ViewBinding.
     */
    @BindView(R.id.persion_back_view)
    ImageView persionBackView;
    @BindView(R.id.head_title_tv)
    TextView headTitleTv;
    @BindView(R.id.head_title_save)
    TextView headTitleSave;
    @BindView(R.id.popu_edit_describle_et)
    EditText popuEditDescribleEt;
    @BindView(R.id.popu_rv)
    RecyclerView popuRv;
    @BindView(R.id.popu_finsh_cb)
    CheckBox checkBox;
    /**
     * Adapter over checkResoureBeanList; created only in initData and only when a bean was passed.
     */
    private PopuViewAdapter popuViewAdapter;
    /**
     * Attachments of the item: fileType 1 is an image, 0 is a video (its thumbnail is kept in
     * fileThumbnailUrl).
     */
    private List<MaintainContentBean.PhotoUrlList> checkResoureBeanList; // 图片资源的实体类
    /**
     * Used both as the permission request code and as the request code for CameraActivity, and
     * checked for both in the result callbacks.
     */
    private final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码;
    /**
     * The item being edited; returned to the caller on save.
     */
    private  MaintainContentBean.ItemList checkBean;



    @Override
    protected void initListener() {
        headTitleSave.setOnClickListener(this::onClick);
        persionBackView.setOnClickListener(this::onClick);
        popuViewAdapter.setAddListener(new PopuViewAdapter.AddListener() {
            @Override
            public void addOnClick() {
                // Taps within 500 ms of the previous tap are ignored. The time is updated even for
                // ignored taps, so taps at 0, 300 and 900 ms open the camera on the first and
                // third only.
                long nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL ){
                    getPermissions(); // 权限申请，并跳转
                }
                mLastClickTime = nowTime;
            }
        });
        popuViewAdapter.setRemoveListener(new PopuViewAdapter.RemoveListener() {
            @Override
            public void removeOnClick(int position) {
                // The position comes from the adapter; after removal the whole grid is redrawn so
                // positions stay in step with the list.
                checkResoureBeanList.remove(position);
                popuViewAdapter.notifyDataSetChanged();
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox writes the finished flag into checkBean at once, before any save
                // rules are applied.
                if (isChecked){
                    checkBean.setFinish(true);
                }else {
                    checkBean.setFinish(false);
                }
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_maintenance_check_detail;
    }

    @Override
    protected void initView() {
        headTitleTv.setText("维保详情编辑");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The item comes from the "bean" extra; without it no adapter or grid is set up.
            checkBean = intent.getParcelableExtra("bean");
            if (checkBean != null) {
                checkResoureBeanList = checkBean.getPhotoUrlList();
                popuViewAdapter = new PopuViewAdapter(checkResoureBeanList, this);
                popuRv.setLayoutManager(new GridLayoutManager(this, 4));
                popuRv.setAdapter(popuViewAdapter);
            }
            // The remark box is filled only when a remark exists, otherwise it keeps the layout's
            // default.
            if (!TextUtils.isEmpty(checkBean.getRemark())){
                popuEditDescribleEt.setText(checkBean.getRemark());
            }
            // Only a finished item changes the checkbox; an unfinished one keeps it unchecked.
            if (checkBean.isFinish()){
                checkBox.setChecked(true);
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen makes no network calls, so it has no presenter.
        return null;
    }

    @Override
    public void showError(String msg) {

    }


    /**
     * Debounce window for the add control, in milliseconds.
     */
    public static final long TIME_INTERVAL = 500;
    private long mLastClickTime = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.head_title_save:
               // The remark is trimmed before it is stored, so surrounding spaces are lost.
               String desc = popuEditDescribleEt.getText().toString().trim();
               checkBean.setRemark(desc);
               // If photos are not mandatory, an attached photo or video marks the item finished,
               // and without one the checkbox state stays; a mandatory-photo item without photos
               // is not finished, and with photos keeps the checkbox state.
               if (!checkBean.isMandatoryPhoto()){
                   if (checkResoureBeanList.size() > 0){
                       checkBean.setFinish(true);
                   }
               }else if (checkResoureBeanList.size() == 0){
                   checkBean.setFinish(false);
               }
               Intent intent = new Intent();
               intent.putExtra("bean",checkBean);
               // Result code 1 with the edited bean under "bean" is what the caller receives.
               setResult(1,intent);
               finish();
                break;

            case R.id.persion_back_view:
                // Back closes the screen without setResult, so the caller gets no edited bean.
                finish();
                break;
        }
    }

    /**
     * 获取权限
     */
    private void getPermissions() {
        //判断是否是android6.0以上，如果是，需要申请运行时权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // All three permissions are needed. If any is missing, all three are requested and the
            // camera is opened from onRequestPermissionsResult instead.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                //进入到这里代表没有权限.
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA,
                }, GET_PERMISSION_REQUEST);
            } else {
                Intent intent = new Intent(this, CameraActivity.class);
                // picNum is the number of attachments still allowed out of six; with 2 already
                // attached it is 4.
                intent.putExtra("picNum",(6-checkResoureBeanList.size()));
                startActivityForResult(intent, GET_PERMISSION_REQUEST);
            }
        } else {
            // Below Android 6.0 permissions are granted at install, so the camera opens directly.
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("picNum",(6-checkResoureBeanList.size()));
            startActivityForResult(intent, GET_PERMISSION_REQUEST);
        }

    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == GET_PERMISSION_REQUEST) {

            // Counts denied permissions; grantResults indexes 0, 1 and 2 follow the request order
            // of storage, audio and camera.
            int size = 0;
            // An empty result, as when the request is interrupted, does nothing.
            if (grantResults.length >= 1) {
                int writeResult = grantResults[0];
                //读写内存权限
                boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;//读写内存权限
                if (!writeGranted) {
                    size++;
                }
                //录音权限
                int recordPermissionResult = grantResults[1];
                boolean recordPermissionGranted = recordPermissionResult == PackageManager.PERMISSION_GRANTED;
                if (!recordPermissionGranted) {
                    size++;
                }
                //相机权限
                int cameraPermissionResult = grantResults[2];
                boolean cameraPermissionGranted = cameraPermissionResult == PackageManager.PERMISSION_GRANTED;
                if (!cameraPermissionGranted) {
                    size++;
                }
                if (size == 0) {
                    // As on the direct path, picNum is how many more items can be added.
                    startActivityForResult(new Intent(this, CameraActivity.class).putExtra("picNum", (6 - checkResoureBeanList.size())), GET_PERMISSION_REQUEST);
                } else {
                    Toast.makeText(this, "请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from CameraActivity are handled; codes 101, 102 and 104 read extras from
        // data.
        if (requestCode == GET_PERMISSION_REQUEST) {
            // 101 returns one photo path, used as both the file and the thumbnail.
            if (resultCode == 101) {
                //获取图片路径
                String photoPath = data.getStringExtra("path");
                if (!TextUtils.isEmpty(photoPath)) {
                    MaintainContentBean.PhotoUrlList resoureBean = new MaintainContentBean.PhotoUrlList();
                    resoureBean.setFileUrl(photoPath);
                    resoureBean.setFileThumbnailUrl(photoPath);
                    resoureBean.setFileType(1);
                    checkResoureBeanList.add(resoureBean);
                    popuViewAdapter.notifyDataSetChanged();
                }
            }
            //视频返回图片
            if (resultCode == 102) {
                // For 102, "path" is the video's preview image and "video" is the video file
                // itself.
                String mVideo = data.getStringExtra("path");
                String mUrl = data.getStringExtra("video");
                MaintainContentBean.PhotoUrlList resoureBean = new MaintainContentBean.PhotoUrlList();
                resoureBean.setFileType(0);
                resoureBean.setFileThumbnailUrl(mVideo);
                resoureBean.setFileUrl(mUrl);
                checkResoureBeanList.add(resoureBean);
                popuViewAdapter.notifyDataSetChanged();

            }

            //权限申请失败
            if (resultCode == 103) {
                // 103 means CameraActivity could not get camera access.
                Toast.makeText(this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
            }

            if (resultCode == 104){//相册返回
                // 104 returns a list of album paths; each is compressed and the compressed path
                // serves as file and thumbnail. The grid is refreshed once after the loop.
                List < String > imgs = (ArrayList<String>) data.getSerializableExtra("data");
                for (String img : imgs) {
                    String url = FileUtil.compressImage(img);
                    MaintainContentBean.PhotoUrlList resoureBean = new MaintainContentBean.PhotoUrlList();
                    resoureBean.setFileType(1);
                    resoureBean.setFileUrl(url);
                    resoureBean.setFileThumbnailUrl(url);
                    checkResoureBeanList.add(resoureBean);
                }
                popuViewAdapter.notifyDataSetChanged();
            }
        }
    }
}
