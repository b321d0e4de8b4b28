/*
 * Binds accessory repair-or-renewal records into rows built from item_repair_or_renew. For each
 * record, convert does four things. It fills the name. It builds two nested two-column photo grids
 * from the JSON arrays in the live and processed picture fields. It switches the labels, icons and
 * tag colours on the approval status. It formats the fee, the man-hours and two durations. Tapping
 * a photo in either grid opens BigPicturPreviewActivity with that grid's URL list and the tapped
 * index. hoursToDays and jsonToList are the helpers convert uses for the man-hour text and the
 * picture lists.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.activity.BigPicturPreviewActivity;
import com.obmenix.fatriliftmanitenance.bean.AccessoryApplyBean;
import com.obmenix.fatriliftmanitenance.utils.TimeUtils;
import com.google.gson.Gson;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 维修换新
 */
public class RepaorRenewAdapter extends BaseQuickAdapter<AccessoryApplyBean, BaseViewHolder> {
    /**
     * Context used for the nested layout managers, the photo adapters, the preview intents and the
     * drawable lookups. The click handlers start the activity through the inherited mContext
     * instead.
     */
    private Context context;

    public RepaorRenewAdapter(Context context) {
        super(R.layout.item_repair_or_renew);
        this.context = context;
    }

    /**
     * Runs on every bind, including recycled rows. Each picture branch and each status branch
     * therefore sets the same views as its counterpart, so nothing from the previous record stays
     * behind.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, AccessoryApplyBean item) {
        helper.setText(R.id.name, item.getAccessoryName());
        // An empty or null live-picture string skips building the before grid and passes false to
        // setGone for it. Otherwise the string must be a JSON array of URL strings, which
        // jsonToList parses.
        if (TextUtils.isEmpty(item.getLivePicture())) {
            helper.setGone(R.id.befor, false);
        } else {
            // A GridLayoutManager can belong to only one RecyclerView, so a new two-column manager
            // and a new photo adapter are made on each bind.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            helper.setGone(R.id.befor, true);
            List<String> liveList = jsonToList(item.getLivePicture(), String[].class);
            RepairPhotoAdapter beforeAdapter = new RepairPhotoAdapter(context);
            RecyclerView before = helper.getView(R.id.befor);
            before.setLayoutManager(gridLayoutManager);
            before.setAdapter(beforeAdapter);
            beforeAdapter.addData(liveList);
            // The listener reads beforeAdapter's own data, so the preview receives exactly the
            // URLs in this grid. For example, tapping the second of three photos sends
            // currentPosition 1 and all three URLs.
            beforeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context, BigPicturPreviewActivity.class);
                    intent.putExtra("currentPosition", position);//将传递数据的索引传递过去
                    intent.putStringArrayListExtra("urls", (ArrayList<String>) beforeAdapter.getData());
                    mContext.startActivity(intent);
                }
            });
        }


        if (TextUtils.isEmpty(item.getProcessedPicture())) {
            helper.setGone(R.id.after, false);
        } else {
            // Same steps as the before grid, applied to the processed pictures and the after grid,
            // so a tap previews the after URLs.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            helper.setGone(R.id.after, true);
            List<String> process = jsonToList(item.getProcessedPicture(), String[].class);
            RepairPhotoAdapter afterAdapter = new RepairPhotoAdapter(context);
            RecyclerView after = helper.getView(R.id.after);
            after.setLayoutManager(gridLayoutManager);
            after.setAdapter(afterAdapter);
            afterAdapter.addData(process);
            afterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context, BigPicturPreviewActivity.class);
                    intent.putExtra("currentPosition", position);//将传递数据的索引传递过去
                    intent.putStringArrayListExtra("urls", (ArrayList<String>) afterAdapter.getData());
                    mContext.startActivity(intent);
                }
            });

        }
        // Approval status 2 selects the repair wording, icon and blue tag. Every other value,
        // including unknown codes, selects the renewal wording, icon and green tag.
        TextView updateTv = helper.getView(R.id.updateAfter);
        if (item.getApprovalStatus() == 2){
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_weixiu_defaulf);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to the drawable's minimum size first. The same drawable is then placed on both
            // the left and the right.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            updateTv.setCompoundDrawables(drawable,null,drawable,null);
            helper.setText(R.id.updateAfter,"维修后");
            helper.setText(R.id.one,"维修前");
            helper.setText(R.id.fixTypeTv,R.string.repair);
            helper.setBackgroundRes(R.id.fixTypeTv,R.drawable.bg_tv_renew);
            helper.setTextColor(R.id.fixTypeTv, Color.parseColor("#1461FF"));
        }else{

            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_huangxing_defaulf);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            updateTv.setCompoundDrawables(drawable,null,drawable,null);
            helper.setText(R.id.updateAfter,"换新后");
            helper.setText(R.id.one,"换新前");
            helper.setText(R.id.fixTypeTv,R.string.change);
            helper.setBackgroundRes(R.id.fixTypeTv,R.drawable.bg_tv_repair);
            helper.setTextColor(R.id.fixTypeTv,Color.parseColor("#15BB0F"));
        }

        // The fee is concatenated with the yuan unit, so a fee of 120 shows as 120元.
        helper.setText(R.id.fee, item.getFee() + "元");
        // getManhour must hold numeric text, because hoursToDays parses it with
        // Double.parseDouble.
        helper.setText(R.id.manhour, hoursToDays(item.getManhour()));
        helper.setText(R.id.approverName, item.getApproverName());
        // Approval duration is approval time minus creation time, as formatted by secondToTime.
        // Any parse failure leaves the field empty.
        try {
            long app = TimeUtils.dateToStamp(item.getApprovalTime());
            KLog.a("");
            long cre = TimeUtils.dateToStamp(item.getCreatedDtm());
            helper.setText(R.id.approvalTime, TimeUtils.secondToTime(app - cre));
        } catch (Exception e) {
            helper.setText(R.id.approvalTime, "");

        }

        // Total duration runs from creation to last update; a failure leaves it empty the same way.
        try {
            long app = TimeUtils.dateToStamp(item.getLastDtm());
            long cre = TimeUtils.dateToStamp(item.getCreatedDtm());
            helper.setText(R.id.alltime, TimeUtils.secondToTime(app - cre));
        } catch (Exception e) {
            helper.setText(R.id.alltime, "");

        }
        helper.setText(R.id.finish_time, item.getLastDtm());
    }

    //将小时换算为天
    private String hoursToDays(String manhour) {
        // The cast binds to hour, so the value is truncated to whole hours before dividing. For
        // example, 50.7 becomes 50 and gives 2天2小时, while 23.9 gives 23小时.
        double hour = Double.parseDouble(manhour);
        int num1 = (int) hour / 24; //num1是整除后的商
        int num2 = (int) hour % 24; //num2是整除后的余数
        // Exact multiples keep a zero hour part, so 48 gives 2天0小时.
        if (num1 > 0) {
            return num1 + "天" + num2 + "小时";  //将天数和余下的小时相加
        } else {
            // Values below one hour, including 0 and negatives such as -5 (quotient 0, remainder
            // -5), fall through to the last branch.
            if (num2 > 0) {
                return num2 + "小时";  //不足24小时时，将小时显示
            } else {
                return "1" + "小时";  //小于1小时时，一律返回1小时
            }
        }
    }

    /**
     * 使用gson将json转化成list
     */
    public static <T> List<T> jsonToList(String json, Class<T[]> cls) {
        // Gson maps the JSON array onto the given array class, so a two-URL string array becomes a
        // two-element list. Arrays.asList wraps that array in a fixed-size list, so callers cannot
        // add to the result or remove from it.
        Gson gson = new Gson();
        T[] array = gson.fromJson(json, cls);
        return Arrays.asList(array);
    }

}
