/*
 * Handles an incoming emergency call. initData reads the call id, room, caller name and address
 * from the "bl_topic" bundle and shows the name and address. Accepting publishes the acceptance
 * over MQTT, joins the room and then waits; CallReceiver, registered in initView with the local
 * broadcast manager, reacts to "callAction" by opening CallActivity with the same bundle and
 * closing this screen. Rejecting publishes the rejection and closes at once. The receiver is
 * unregistered in onDestroy.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.service.MqttTopicService;
import com.obmenix.fatrirongrtclib.rtc.CallActivity;
import com.obmenix.fatrirongrtclib.rtc.util.UserUtils;
import com.socks.library.KLog;

/**
 * 紧急呼叫来电：接听或拒绝
 */
public class CallResponseActivity extends BaseMvpActivity {
    @BindView(R.id.call_response_name_tv)
    TextView nameTv;
    @BindView(R.id.call_response_address_tv)
    TextView addressTv;

    /**
     * Kept whole so that the receiver can pass the same call data on to CallActivity. It is null
     * when the intent has no bundle; in that case callId stays 0 and room and fromName stay null.
     */
    private Bundle bundle;
    private long callId;
    private String room;
    private String fromName;
    private LocalBroadcastManager localBroadcastManager;
    private CallReceiver callReceiver;

    @OnClick({R.id.call_response_accept_tv, R.id.call_response_reject_tv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.call_response_accept_tv:
                //接听，加入房间后由callAction广播进入通话界面
                MqttTopicService.publish_receive_call(String.valueOf(callId));
                // callId and the user id are sent as strings, and the user id is read from
                // MqttTopicService's static mUserId. This screen does not finish here.
                MqttTopicService.joinRoom(String.valueOf(callId), room, fromName, String.valueOf(MqttTopicService.mUserId));
                break;
            case R.id.call_response_reject_tv:
                MqttTopicService.publish_reject_call(String.valueOf(callId));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_call_response;
    }

    @Override
    protected void initView() {
        // Uses the in-process LocalBroadcastManager, so only broadcasts sent inside this app reach
        // CallReceiver.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        callReceiver = new CallReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("callAction");
        localBroadcastManager.registerReceiver(callReceiver, intentFilter);
    }

    @Override
    protected void initData() {
        bundle = getIntent().getBundleExtra("bl_topic");
        if (bundle != null) {
            callId = bundle.getLong(UserUtils.KEY_CALLID);
            room = bundle.getString(UserUtils.KEY_ROOM);
            fromName = bundle.getString(UserUtils.KEY_FROMNAME);
            nameTv.setText(fromName);
            addressTv.setText(bundle.getString(UserUtils.KEY_ADDRESS));
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView. Without it, the manager would keep a reference
        // to the receiver after the activity is destroyed.
        localBroadcastManager.unregisterReceiver(callReceiver);
    }

    /**
     * 加入房间的应答，进入通话界面
     */
    public class CallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("callAction".equals(intent.getAction())) {
                // The msgtype extra is only logged. Any callAction broadcast opens the call
                // screen, whatever its value.
                KLog.a(intent.getStringExtra("msgtype"));
                Intent callIntent = new Intent(CallResponseActivity.this, CallActivity.class);
                callIntent.putExtra("bl_topic", bundle);
                startActivity(callIntent);
                finish();
            }
        }
    }
}
