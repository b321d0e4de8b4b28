/*
 * Hosts three tab fragments in a NoScrollViewPager driven by a BottomNavigationView, and starts
 * two background services that it stops again in onDestroy. A nav tap swaps the tab icons and
 * moves the pager, while a page change re-checks the matching menu item. Both paths update
 * position, which decides which fragment receives the forwarded network-state callbacks. Each
 * onResume re-checks notification permission and shows a dialog leading to the system settings.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.adapter.ViewPagerAdapterForNav;
import com.obmenix.fatriliftmanitenance.basemvp.BaseFragment;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.fragment.MeFragment;
import com.obmenix.fatriliftmanitenance.fragment.OrderFragment;
import com.obmenix.fatriliftmanitenance.fragment.RecordFragment;
import com.obmenix.fatriliftmanitenance.service.MapService;
import com.obmenix.fatriliftmanitenance.service.MqttTopicService;
import com.obmenix.fatriliftmanitenance.view.NoScrollViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public class MainActivity extends BaseMvpActivity {


    @BindView(R.id.nav_view)
    BottomNavigationView navView;
    @BindView(R.id.vp)
    NoScrollViewPager vp;

    /**
     * The order is fixed as order, record, me, so a list index equals both the pager page and the
     * nav menu index.
     */
    private List<Fragment> mFragments;
    private ViewPagerAdapterForNav mViewPagerAdapterForNav;
    //定义我们的Menu按钮
    private MenuItem menuItem;
    private Intent mqttIn;
    private Intent gpsIn;
    /**
     * Holds the time of the last back press that showed the toast; starting at 0 makes the first
     * press always show it.
     */
    private long exitTime = 0;
    private AlertDialog alertDialog;
    //当前显示的页面
    private int position = 0;
    @Override
    protected void initListener() {
        //设置ViewPager滑动监听
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the page in position, which netConnect and netUnConnect use. It then
                // unchecks the previously stored menuItem, or item 0 before any selection exists,
                // and checks the menu item with the same index as the page.
                MainActivity.this.position = position;
                if (menuItem != null) {
                    menuItem.setChecked(false);
                } else {
                    navView.getMenu().getItem(0).setChecked(false);
                }
                menuItem = navView.getMenu().getItem(position);
                menuItem.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Both intents are kept in fields so that onDestroy can stop the same services with them.
        mqttIn = new Intent(this, MqttTopicService.class);
        startService(mqttIn);
        gpsIn = new Intent(this, MapService.class);
        startService(gpsIn);
        // A limit of 2 around any page keeps all three fragments alive while switching tabs.
        vp.setOffscreenPageLimit(2);

        // A null tint list lets the mipmap icons show their own colours, which matters because the
        // selected look comes from swapping icons, not from tinting.
        navView.setItemIconTintList(null);

    }

    /**
     * Resets every icon to its default and then sets the selected icon for the tapped item.
     * Returning true marks the item as selected, and false leaves unknown ids unselected. Only the
     * "me" tab also calls update(2) on the adapter.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            menuItem = item;
            refreshItemIcon();
            switch (item.getItemId()) {
                case R.id.navigation_order:
                    position = 0;
                    item.setIcon(R.mipmap.tabbar_order_selected);
                    vp.setCurrentItem(0);
                    return true;
                case R.id.navigation_record:
                    position = 1;
                    item.setIcon(R.mipmap.tabbar_record_selected);
                    vp.setCurrentItem(1);
                    return true;
                case R.id.navigation_me:
                    position = 2;
                    item.setIcon(R.mipmap.tabbar_my_selected);
                    vp.setCurrentItem(2);
                    mViewPagerAdapterForNav.update(2);
                    return true;
                default:
                    return false;
            }
        }
    };

    @Override
    protected void initData() {

        initFragments();
        // The adapter is created just below; the listener only uses it on a later tap, after
        // initData has finished.
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        mViewPagerAdapterForNav = new ViewPagerAdapterForNav(getSupportFragmentManager(), mFragments);
        vp.setAdapter(mViewPagerAdapterForNav);

    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        mFragments.add(OrderFragment.getInstance());
        mFragments.add(RecordFragment.getInstance());
        mFragments.add(MeFragment.getInstance());

    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void netUnConnect() {
        super.netUnConnect();
        // Only the fragment at the current position is notified, and only if it is a BaseFragment.
        if (mFragments.get(position) instanceof BaseFragment) {
            ((BaseFragment) mFragments.get(position)).netUnConnect();
        }
    }

    @Override
    public void netConnect() {
        super.netConnect();
        if (mFragments.get(position) instanceof BaseFragment) {
            ((BaseFragment) mFragments.get(position)).netConnect();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the dialog returns each time the user comes back without
        // having granted the permission (one still showing is kept, not stacked).
        goNotification();
    }

    public void refreshItemIcon() {
        // Reset all three tabs to default icons so that only the icon set afterwards looks
        // selected.
        navView.getMenu().findItem(R.id.navigation_order).setIcon(R.mipmap.tabbar_order_default);
        navView.getMenu().findItem(R.id.navigation_record).setIcon(R.mipmap.tabbar_record_default);
        navView.getMenu().findItem(R.id.navigation_me).setIcon(R.mipmap.tabbar_my_default);
    }

    @Override
    public void onBackPressed() {

        // A second press within 2000 ms finishes the activity: a press at time t shows the toast,
        // a press at t+1500 exits, and a press at t+2500 shows the toast again and restarts the
        // window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(MyApplication.getmContext(), "再按一次退出当前应用", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * 判断通知权限是否开启  true为开启
     */
    public boolean isPermissionOpen(Context context) {
        // From API 26, only an importance of IMPORTANCE_NONE counts as blocked. Older versions ask
        // areNotificationsEnabled.
        boolean isOpened;
        //当SDK版本不低于26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManagerCompat.from(context).getImportance();
            if (importance == NotificationManager.IMPORTANCE_NONE) {
                isOpened = false;
            } else {
                isOpened = true;
            }

        } else {
            isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();

        }
        return isOpened;
    }

    /**
     * 判断应用通知权限是否为true  为true不进入
     */

    public void goNotification() {
        // Shows the dialog only when notifications are blocked. It has a single button, and
        // outside touches do not dismiss it.
        if (!isPermissionOpen(getApplicationContext()) && (alertDialog == null || !alertDialog.isShowing())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("通知栏权限")
                    .setMessage("请给予通知栏权限，并给予声音，声音，震动，重要权限")
                    .setPositiveButton("去允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // The settings target depends on the SDK level: API 26 and above use
                            // the app notification settings with the official package extra, API
                            // 21–25 use the same action with "app_package" and "app_uid" extras,
                            // API 19 opens the app details page, and older levels fall back to
                            // details pages by version.
                            Intent localIntent = new Intent();
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            //直接进入应用通知设置
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                localIntent.putExtra("app_package", getPackageName());
                                localIntent.putExtra("app_uid", getApplicationInfo().uid);
                            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                                //进入应用信息界面
                                localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                localIntent.setData(Uri.parse("package:" + getPackageName()));
                            } else {
                                //进入app细节
                                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                                    //打开该应用的设置详情
                                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                                    localIntent.setAction(Intent.ACTION_VIEW);
                                    localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                                    localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                                }

                            }

                            // FLAG_ACTIVITY_NEW_TASK is set in every branch before this launch.
                            startActivity(localIntent);

                        }
                    });
            alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The intents created in initView are used here, so the services started there are stopped
        // when this activity is destroyed.
        stopService(mqttIn);
        stopService(gpsIn);
        // Dismissing a dialog that may still be showing keeps it from outliving the activity
        // window.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
