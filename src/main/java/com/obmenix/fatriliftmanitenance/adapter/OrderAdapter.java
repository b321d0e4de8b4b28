/*
 * Renders order records into item_order_record rows through BaseQuickAdapter, which calls convert
 * once for each bound record. Each row shows the time taken, an icon picked by orderType, the
 * location path, the creation time trimmed to minutes, the score, the item count and a
 * review-period status line. The helpers time and getString produce the time and
 * resource-formatted texts. The only mutable state is the isArrow flag, which decides whether
 * imageView2 is shown on every row.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.bean.OrderRecordBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderAdapter extends BaseQuickAdapter<OrderRecordBean, BaseViewHolder> {

    private Context context;
    /**
     * Read only inside convert, so a change reaches rows already on screen only when they are
     * bound again.
     */
    private boolean isArrow = false;

    public void setArrow(boolean arrow) {
        isArrow = arrow;
    }

    public OrderAdapter(Context context) {
        super(R.layout.item_order_record);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderRecordBean item) {

        if(isArrow){
            helper.setVisible(R.id.imageView2, false);
        }else{
            helper.setVisible(R.id.imageView2, true);
        }

        // consumingTime is read as whole minutes: "135" gives hours 2 and minute 15, so "2小时15";
        // "45" gives "45"; empty or non-integer text keeps "0".
        String time = "0";
        if (!(TextUtils.isEmpty(item.consumingTime))) {
            try {
                // This first parse only makes non-numeric text throw, so the catch leaves time at
                // "0" before any arithmetic runs.
                Integer.valueOf(item.consumingTime);

                // Integer division already truncates, so for non-negative minutes Math.floor does
                // not change the result.
                int hours = (int) Math.floor(Integer.valueOf(item.consumingTime) / 60);
                int minute = Integer.valueOf(item.consumingTime) % 60;

                if(hours == 0){
                    time = String.valueOf(minute);
                }else{
                    time = hours + "小时" + minute;
                }

            } catch (Exception e) {

            }
        }


            // Types 1 and 2 format the cost with take_up_time, while type 3 and every other value
            // use solve_take_up_time; any type other than 1, 2 or 3 gets the order_pic_yujing
            // icon.
            if (item.orderType == 1) {
                helper.setImageResource(R.id.type, R.mipmap.order_pic_anshi);
                helper.setText(R.id.cost, getString(R.string.take_up_time, time));
            } else if (item.orderType == 2) {
                helper.setImageResource(R.id.type, R.mipmap.order_pic_anxu);
                helper.setText(R.id.cost, getString(R.string.take_up_time, time));
            } else if (item.orderType == 3) {
                helper.setImageResource(R.id.type, R.mipmap.order_pic_yingji);
                helper.setText(R.id.cost, getString(R.string.solve_take_up_time, time));
            } else {
                helper.setImageResource(R.id.type, R.mipmap.order_pic_yujing);
                helper.setText(R.id.cost, getString(R.string.solve_take_up_time, time));
            }

            helper.setText(R.id.name, item.communityName + "/" + item.buildingName + "/" + item.elevatorName);
            // createdDtm goes through time(), so "2020-01-02 03:04:05" is shown as "2020-01-02
            // 03:04".
            helper.setText(R.id.time, getString(R.string.create_time, time(item.createdDtm)));
            helper.setText(R.id.gradle, getString(R.string.system_gradle, item.systemScore));
            helper.setText(R.id.num, getString(R.string.maintenance, item.maintainItemTotal));

            // Types 1 and 2 apply the same rule. A non-empty faultDaysBeforeNextMaintain decides
            // on its own: "3" gives the red not-passed text with 3 days, and "0" gives the green
            // passed text. Only when it is empty does remainingDays decide: 5 shows red with 5
            // days left, and 0 or less shows green passed.
            if(item.orderType==1){
                if (!TextUtils.isEmpty(item.faultDaysBeforeNextMaintain)) {
                    if (Integer.valueOf(item.faultDaysBeforeNextMaintain) > 0) {
                        helper.setText(R.id.status, "考察期：未通过(预判前" + item.faultDaysBeforeNextMaintain + "天出现)");
                        helper.setTextColor(R.id.status, Color.parseColor("#F54336"));
                    } else {
                        helper.setTextColor(R.id.status, Color.parseColor("#15BB0F"));
                        helper.setText(R.id.status, "考察期：已过");
                    }
                } else {
                    if (item.remainingDays > 0) {
                        helper.setTextColor(R.id.status, Color.parseColor("#F54336"));
                        helper.setText(R.id.status, "考察期：还剩" + item.remainingDays + "天");
                    } else {
                        helper.setTextColor(R.id.status, Color.parseColor("#15BB0F"));
                        helper.setText(R.id.status, "考察期：已过");
                    }
                }

            }else if(item.orderType==2){
                if (!TextUtils.isEmpty(item.faultDaysBeforeNextMaintain)) {
                    if (Integer.valueOf(item.faultDaysBeforeNextMaintain) > 0) {
                        helper.setText(R.id.status, "考察期：未通过(预判前" + item.faultDaysBeforeNextMaintain + "天出现)");
                        helper.setTextColor(R.id.status, Color.parseColor("#F54336"));
                    } else {
                        helper.setTextColor(R.id.status, Color.parseColor("#15BB0F"));
                        helper.setText(R.id.status, "考察期：已过");
                    }
                } else {
                    if (item.remainingDays > 0) {
                        helper.setTextColor(R.id.status, Color.parseColor("#F54336"));
                        helper.setText(R.id.status, "考察期：还剩" + item.remainingDays + "天");
                    } else {
                        helper.setTextColor(R.id.status, Color.parseColor("#15BB0F"));
                        helper.setText(R.id.status, "考察期：已过");
                    }
                }
            }else if (item.orderType == 3) {
                // Types 3 and 4 use grey text and show the day count only when
                // faultDaysBeforeNextMaintain is zero or positive. An empty or negative value
                // clears the status.
                helper.setTextColor(R.id.status, Color.parseColor("#666666"));
                if (TextUtils.isEmpty(item.faultDaysBeforeNextMaintain)) {
                    helper.setText(R.id.status, "");
                } else if (Integer.valueOf(item.faultDaysBeforeNextMaintain) > 0) {
                    helper.setText(R.id.status, "本次应急在预判前" + item.faultDaysBeforeNextMaintain + "天出现");
                } else if (Integer.valueOf(item.faultDaysBeforeNextMaintain) == 0) {
                    helper.setText(R.id.status, "本次应急在预判前0天出现");
                } else {
                    helper.setText(R.id.status, "");
                }

            } else if (item.orderType == 4) {
                helper.setTextColor(R.id.status, Color.parseColor("#666666"));
                if (TextUtils.isEmpty(item.faultDaysBeforeNextMaintain)) {
                    helper.setText(R.id.status, "");
                } else if (Integer.valueOf(item.faultDaysBeforeNextMaintain) > 0) {
                    helper.setText(R.id.status, "本次应急在预判前" + item.faultDaysBeforeNextMaintain + "天出现");
                } else if (Integer.valueOf(item.faultDaysBeforeNextMaintain) == 0) {
                    helper.setText(R.id.status, "本次应急在预判前0天出现");
                } else {
                    helper.setText(R.id.status, "");
                }
            }
    }


    /**
     * Turns "yyyy-MM-dd HH:mm:ss" into "yyyy-MM-dd HH:mm", e.g. "2020-01-02 03:04:05" becomes
     * "2020-01-02 03:04"; when parsing fails it returns the text as it is.
     */
    private String time(String s) {

        // A fresh pair of formatters is built on each call, so no formatter state is shared
        // between binds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = formatter.parse(s);
            return formatter1.format(date);
        } catch (Exception e) {
            return s;
        }

    }

    /**
     * Both overloads insert one argument into the resource's format string with String.format in
     * the default locale. They differ only in the argument type.
     */
    private String getString(int id, int s) {
        return String.format(context.getResources().getString(id), s);
    }

    private String getString(int id, String s) {
        return String.format(context.getResources().getString(id), s);
    }
}
