/*
 * Lists RecordMonthBean months and highlights the entry whose index is stored in click. getScore
 * and getMonth read fields of that selected entry.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.bean.RecordMonthBean;

/**
 * Desc     类描述:月记录
 */

public class RecordMonthAdapter extends BaseQuickAdapter<RecordMonthBean,BaseViewHolder> {
    private Context context;
    /**
     * Index into getData() of the selected month. It starts at 0, the first entry.
     */
    public int click = 0;

    public RecordMonthAdapter(Context context) {
        super(R.layout.item_sort_record_month);
        this.context = context;
    }

    /**
     * Indexes getData() directly, so the list must be non-empty and click must be in range.
     */
    public String getScore() {
        return getData().get(click).avgSystemScore;
    }

    public void setClick(int click) {
        this.click = click;
        // A full rebind is needed because both the old and the new selected rows change colours.
        notifyDataSetChanged();
    }

    /**
     * Returns the empty string when there are no entries, otherwise the selected entry's month.
     */
    public String getMonth() {
        if (getData().size() > 0 && getData() != null){
            return getData().get(click).month;
        }
        return "";
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecordMonthBean item) {
        helper.setText(R.id.month,item.month);
        // month_record is used as a format string with total as its only argument.
        helper.setText(R.id.month_sum,String.format(context.getResources().getString(R.string.month_record),item.total));
        // Compares the layout position with click, so the two line up only while the list has no
        // header rows.
        if (helper.getLayoutPosition() == click) {
            helper.setBackgroundRes(R.id.item_bg, R.drawable.bg_record_select);
            helper.setTextColor(R.id.month,Color.parseColor("#ffffff"));
            helper.setTextColor(R.id.month_sum,Color.parseColor("#ffffff"));
        } else {
            helper.setBackgroundRes(R.id.item_bg, R.drawable.bg_record_unselect);
            helper.setTextColor(R.id.month,Color.parseColor("#333333"));
            helper.setTextColor(R.id.month_sum,Color.parseColor("#666666"));
        }
    }
}
