/*
 * Shows maintenance photos in item_photo rows through BaseQuickAdapter. For each PhotoUrlList
 * item, Glide loads fileUrl into the row's photo view.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.bean.MaintainContentBean;

public class PhotoAdapter extends BaseQuickAdapter<MaintainContentBean.PhotoUrlList, BaseViewHolder> {

    private Context context;

    public PhotoAdapter(Context context) {
        super(R.layout.item_photo);
        this.context = context;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MaintainContentBean.PhotoUrlList item) {

        ImageView photo = helper.getView(R.id.photo);

        // pic_standing is shown while loading and again if the load fails. DiskCacheStrategy.ALL
        // keeps both the fetched and the resized image on disk.
        Glide.with(context).load(item.fileUrl).error(R.mipmap.pic_standing).placeholder(R.mipmap.pic_standing).diskCacheStrategy(DiskCacheStrategy.ALL).into(photo);

    }
}
