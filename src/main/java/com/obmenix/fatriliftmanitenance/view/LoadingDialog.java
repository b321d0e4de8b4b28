/*
 * Title-less modal progress dialog built from the dialog_loading layout, with an optional one-line
 * message that setMessage shows or hides; a tap outside it does not dismiss it.
 */
package com.obmenix.fatriliftmanitenance.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obmenix.fatriliftmanitenance.R;

/**
 * 加载对话框：转圈加一行提示文字，点外面不能取消。
 */
public class LoadingDialog extends Dialog {
    private TextView messageTv;

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        // The grey box comes from the layout, so the window itself stays transparent.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
        messageTv = findViewById(R.id.loading_dialog_message_tv);
    }

    /**
     * 设置提示文字，空文字时只显示转圈
     */
    public void setMessage(String msg) {
        messageTv.setText(msg);
        // Null and empty both count as empty, so the line collapses and only the spinner stays.
        messageTv.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }
}
