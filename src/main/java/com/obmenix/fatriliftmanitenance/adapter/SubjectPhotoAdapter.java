/*
 * Loads each image URL string of a photo strip into the row's ImageView with Glide. The same
 * resource is used as the placeholder while loading and as the image when loading fails.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmenix.fatriliftmanitenance.R;

public class SubjectPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public SubjectPhotoAdapter(Context context) {
        super(R.layout.item_subject_photo);
        this.context=context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.photo);
        // Calling into on the ImageView of a recycled row cancels its earlier Glide request before
        // the new load starts.
        Glide.with(context).load(item).error(R.mipmap.pic_standing).placeholder(R.mipmap.pic_standing).into(imageView);
    }
}
