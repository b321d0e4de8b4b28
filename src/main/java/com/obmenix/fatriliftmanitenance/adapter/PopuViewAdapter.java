/*
 * Lists MaintainContentBean.PhotoUrlList entries as video or picture tiles, plus an add tile while
 * there are fewer than six entries. getItemViewType chooses the tile from the entry's fileType: 0
 * gives a video row and any other value a picture row. Index uris.size() is the add slot.
 * onBindViewHolder loads each entry's fileUrl with Glide and wires delete callbacks that carry the
 * bound position. Tapping a picture opens BigPicturPreviewActivity with every entry's URL and the
 * tapped index. List edits are left to the caller.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.activity.BigPicturPreviewActivity;
import com.obmenix.fatriliftmanitenance.bean.MaintainContentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:维修内容图片添加和显示
 */

public class PopuViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * View type ids: IMAGE_VIEW for pictures, ADD_VIEW for the add tile and VIDEO_VIEW for video
     * thumbnails. onCreateViewHolder falls back to the picture layout for any other value.
     */
    private static final int ADD_VIEW = 2;
    private static final int IMAGE_VIEW = 1;
    private static final int VIDEO_VIEW = 3;
    private Context context;
    private LayoutInflater inflater;
    private List<MaintainContentBean.PhotoUrlList> uris;
    private AddListener addListener;
    private RemoveListener removeListener;

    public interface AddListener{
        void addOnClick();
    }

    public void setAddListener(AddListener addListener) {
        this.addListener = addListener;
    }

    public interface RemoveListener{
        void removeOnClick(int position);
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    /**
     * The list is kept by reference and must not be null, because getItemCount and getItemViewType
     * call size() on it without a null check.
     */
    public PopuViewAdapter(List<MaintainContentBean.PhotoUrlList> images, Context mContext) {
        this.uris = images;
        context = mContext;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ADD_VIEW){
            View view = inflater.inflate(R.layout.item_popu_add_view,parent,false);
            return new PopuViewAdapter.ItemAddViewHolder(view);
        } else if (viewType == VIDEO_VIEW ){
            View view = inflater.inflate(R.layout.item_video,parent,false);
            return new PopuViewAdapter.ItemVideoHolder(view);
        } else{
            View view = inflater.inflate(R.layout.item_popu_adapter_view,parent,false);
            return new PopuViewAdapter.ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ItemAddViewHolder){
            ((ItemAddViewHolder) holder).addIm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike PictureAddAdapter, this add tap carries no position and is not
                    // throttled.
                    addListener.addOnClick();
                }
            });
        } else if (holder instanceof ItemVideoHolder) {
            // Video rows load fileUrl straight into the thumbnail view, with no empty-URL check,
            // placeholder or error image.
            final MaintainContentBean.PhotoUrlList resourceBean = uris.get(position);
            Glide
                    .with(context)
                    .load(resourceBean.getFileUrl())
                    .into(((ItemVideoHolder) holder).videoIm);

            ((ItemVideoHolder) holder).videoDelIm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeListener.removeOnClick(position);
                }
            });
        }else{
            // Picture rows only. An empty fileUrl skips the load.
            if (uris != null&&uris.size()>0) {
                final MaintainContentBean.PhotoUrlList resourceBean = uris.get(position);
                if(!TextUtils.isEmpty(resourceBean.getFileUrl())){
                    Glide
                            .with(context)
                            .load(resourceBean.getFileUrl())
                            .into(((ItemViewHolder)holder).urlIm);
                }
                ((ItemViewHolder)holder).delIm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeListener.removeOnClick(position);
                    }
                });
                ((ItemViewHolder) holder).urlIm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // URLs are collected from every entry, video entries included. Index
                        // position in this list therefore matches the tapped row and can be passed
                        // as currentPosition.
                        ArrayList<String> photoUrls = new ArrayList<>();
                        for (MaintainContentBean.PhotoUrlList photoUrlList : uris){
                            photoUrls.add(photoUrlList.getFileUrl());
                        }
                        Intent intent = new Intent(context, BigPicturPreviewActivity.class);
                        // The preview activity is launched with two extras: "currentPosition" as
                        // an int and "urls" as an ArrayList of String.
                        intent.putExtra("currentPosition", position);
                        intent.putExtra("urls", photoUrls);
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Six is a fixed cap. 3 entries give 4 items with the add tile at position 3, and 6
        // entries give 6 items with no add tile.
        if (uris.size() < 6){
            return this.uris.size() + 1;
        }
        return this.uris.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(isShowAdd(position)){
            return ADD_VIEW;
        }else{
            // position is below uris.size() here, because the add slot was handled above. fileType
            // 0 selects the video layout.
            if (uris.get(position).getFileType() == 0){
                return VIDEO_VIEW;
            }
            return IMAGE_VIEW;
        }
    }

    /**
     * Matches only the extra slot that getItemCount adds while there are fewer than six entries.
     */
    private boolean isShowAdd(int position) {
        final int size = uris.size();
        return position == size;
    }

    class ItemAddViewHolder extends RecyclerView.ViewHolder{
        private ImageView addIm;

        public ItemAddViewHolder(View itemView) {
            super(itemView);
            addIm = itemView.findViewById(R.id.item_popu_add);
        }
    }

    class ItemVideoHolder extends RecyclerView.ViewHolder {
        private ImageView videoIm,videoDelIm;

        public ItemVideoHolder(View itemView) {
            super(itemView);
            videoIm = itemView.findViewById(R.id.item_video_thumbnail_im);
            videoDelIm = itemView.findViewById(R.id.item_video_delete_im);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        private ImageView urlIm,delIm;

        public ItemViewHolder(View itemView) {
            super(itemView);
            urlIm = itemView.findViewById(R.id.popu_add_im);
            delIm = itemView.findViewById(R.id.popu_delete_im);
        }
    }
}
