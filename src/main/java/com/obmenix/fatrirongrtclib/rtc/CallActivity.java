/*
 * Call screen that fills the caller name, address and room from the bl_topic Bundle of its Intent,
 * using the UserUtils keys, and closes itself when the hang-up view is tapped.
 */
package com.obmenix.fatrirongrtclib.rtc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatrirongrtclib.rtc.util.UserUtils;

/**
 * 通话界面：接听后进入，显示呼叫方，挂断后关闭。
 * 音视频通话服务本身在这里没有，界面只显示通话信息。
 */
public class CallActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtc_call);
        TextView fromNameTv = findViewById(R.id.call_from_name_tv);
        TextView addressTv = findViewById(R.id.call_address_tv);
        TextView roomTv = findViewById(R.id.call_room_tv);
        Bundle bundle = getIntent().getBundleExtra("bl_topic");
        // Without the Bundle the three views keep whatever text the layout gives them.
        if (bundle != null) {
            fromNameTv.setText(bundle.getString(UserUtils.KEY_FROMNAME));
            addressTv.setText(bundle.getString(UserUtils.KEY_ADDRESS));
            roomTv.setText(bundle.getString(UserUtils.KEY_ROOM));
        }
        //挂断
        findViewById(R.id.call_hang_up_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity is all that hang-up does here.
                finish();
            }
        });
    }
}
