/*
 * Lists String items in rows inflated from item_phone through BaseQuickAdapter, one row per item.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmenix.fatriliftmanitenance.R;

public class PhoneAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PhoneAdapter() {
        super(R.layout.item_phone);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {

    }
}
