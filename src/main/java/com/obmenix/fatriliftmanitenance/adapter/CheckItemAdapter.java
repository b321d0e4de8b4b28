/*
 * Fills one check item's photo grid: one image cell per photo entry and a trailing "+" cell while
 * there are fewer than six photos. getItemCount and getItemViewType work together, because the
 * only extra position is the one equal to the list size, and that one is the add cell. Image cells
 * load their URL with Glide, using a standing placeholder and error image. Every cell, whatever
 * its type, fires the same click callback with no position, so the outer adapter decides what a
 * tap means.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.bean.MaintainContentBean;
import com.socks.library.KLog;

import java.util.List;

public class CheckItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 图片按钮
     */
    private static final int IMAGE_VIEW = 1;
    /**
     * 图片加号按钮
     */
    private static final int ADD_VIEW = 2;

    private Context context;

    /**
     * Read on every count, type and bind call, so it must be non-null while the grid is shown.
     */
    private List<MaintainContentBean.PhotoUrlList> resourceBeanList;
    private ItemClickListener itemClickListener;
    private LayoutInflater inflater;

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public CheckItemAdapter(Context mContext, List<MaintainContentBean.PhotoUrlList> resourceBeanList) {
        this.context = mContext;
        this.resourceBeanList = resourceBeanList;
        inflater = LayoutInflater.from(context);


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view;
        if (type == ADD_VIEW) {
            view = inflater.inflate(R.layout.item_popu_add_view, viewGroup, false);
            return new ItemAddViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_image, viewGroup, false);
            return new ImageViewholder(view);
        }


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ImageViewholder) {
            // The size check keeps get(position) from running on an empty list; image cells only
            // sit at positions below the size, because position == size is always the add cell.
            if (resourceBeanList.size() > 0) {
                MaintainContentBean.PhotoUrlList resourceBean = resourceBeanList.get(position);

                // Cleared first, so an entry without a photo shows none rather than a recycled one.
                Glide.with(context).clear(((ImageViewholder) holder).imageView);
                if (resourceBean != null) {
                    String img = resourceBean.getFileUrl();
                    // Logs each URL as it is bound.
                    KLog.a(img);
                    // An empty or null URL leaves the view blank, because it was cleared just
                    // above.
                    if (!TextUtils.isEmpty(img)) {

                        // The placeholder shows while loading and also on failure; ALL caches both
                        // the fetched source and the resized result on disk.
                        Glide.with(context)
                                .load(img)
                                .error(R.mipmap.pic_standing)
                                .placeholder(R.mipmap.pic_standing)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(((ImageViewholder) holder).imageView);
                    }


                }
            }

        } else if (holder instanceof ItemAddViewHolder) {
        }
        // Set for both holder types, so the add cell and the photos report the same click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.setOnClick();
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        // The cap is six: 4 photos give 5 cells with the "+" at position 4, 6 photos give 6 cells
        // and no "+", and an empty list gives a single "+" cell.
        if (resourceBeanList.size() < 6) {
            return resourceBeanList.size() + 1;
        } else {
            return resourceBeanList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        if (isShowAdd(position)) {//判断是否是点击按钮
            type = ADD_VIEW;//点击按钮
        } else {
            type = IMAGE_VIEW;//显示图片的itemView
        }
        return type;
    }

    /**
     * 判断是否是 “+”号按钮
     */
    private boolean isShowAdd(final int position) {
        // True only for the slot just past the last photo; once the list holds six or more, that
        // slot is outside the count and is never asked for.
        int size = resourceBeanList.size();
        return position == size;
    }


    class ImageViewholder extends RecyclerView.ViewHolder {
        private ImageView imageView;


        public ImageViewholder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_img);
        }
    }

    class ItemAddViewHolder extends RecyclerView.ViewHolder {
        private ImageView addIm;

        public ItemAddViewHolder(@NonNull View itemView) {
            super(itemView);
            addIm = itemView.findViewById(R.id.item_popu_add);
        }
    }

    public interface ItemClickListener {
        void setOnClick();
    }

}
