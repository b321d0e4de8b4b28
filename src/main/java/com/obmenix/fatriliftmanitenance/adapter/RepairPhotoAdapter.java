/*
 * Shows a list of image URL strings, loading each one into the photo view with Glide.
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

/**
 * Desc     照片
 */
public class RepairPhotoAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private Context context;

    public RepairPhotoAdapter(Context context) {
        super(R.layout.item_subject_photo);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // The same drawable shows while loading and on failure. DiskCacheStrategy.ALL stores both
        // the downloaded data and the decoded, transformed image on disk, so later binds of the
        // same URL can be served from the disk cache.
        ImageView imageView = helper.getView(R.id.photo);
        Glide
                .with(context)
                .load(item)
                .error(R.mipmap.pic_standing)
                .placeholder(R.mipmap.pic_standing)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
