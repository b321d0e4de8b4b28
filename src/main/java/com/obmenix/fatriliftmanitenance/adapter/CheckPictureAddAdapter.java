/*
 * Edit grid for the photos of a check item: each photo cell shows its image with a delete icon,
 * and a trailing add cell appears while the list holds fewer than the limit of six. The adapter
 * never changes the list itself. Add, delete and image taps are sent out by position through three
 * separate listeners, so the host must change the list and notify the adapter. Taps on the add
 * cell are throttled by isFastClick.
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
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.bean.MaintainContentBean;

import java.util.List;

/**
 * 封装已上传图片的adapter
 */
public class CheckPictureAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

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
     * Shared with the host; it is read again on every count and bind, so host edits show up after
     * a notify call.
     */
    private List<MaintainContentBean.PhotoUrlList> checkResourceBeanList;
    private LayoutInflater inflater;
    private AddListener addListener;
    private RemoveListener removeListener;

    private OnClickListener onClickListener;

    /**
     * 图片数量限制
     */
    private int count = 6;



    /**防止快速点击
     *
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so the one-second window is shared by every instance of this adapter, not kept per
     * grid.
     */
    private static long lastClickTime = 0;
    /**
     * Returns true when less than 1000 ms have passed since the last call. It updates the
     * timestamp even when it rejects, so a steady series of taps 600 ms apart keeps being
     * rejected. Example: with a stored time of 5000, a call at 5600 gives true and stores 5600, a
     * call at 6200 gives true again, and a call at 7300 gives false.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if((curClickTime-lastClickTime) < MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }


    public CheckPictureAddAdapter(List<MaintainContentBean.PhotoUrlList> images, Context context) {
        this.checkResourceBeanList = images;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    public void setAddListener(AddListener listener) {
        addListener = listener;
    }


    public void setRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view;
        if (type == ADD_VIEW) {
            view = inflater.inflate(R.layout.item_popu_add_view, viewGroup, false);
            return new ItemAddViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_popu_adapter_view, viewGroup, false);
            return new ItemViewHolder(view);
        }


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,  int position) {
        if (viewHolder instanceof ItemAddViewHolder) {

            ((ItemAddViewHolder) viewHolder).addIm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A rejected tap still counts as the last click, see isFastClick.
                    if (isFastClick()) {
                        return;
                    }
                    // No null check here, so setAddListener must be called before the add cell can
                    // be tapped.
                    addListener.addOnClick(position);
                }
            });

        } else {
            // Only image cells reach this branch, and they sit at positions below the size, so
            // get(position) stays in range.
            if (checkResourceBeanList != null && checkResourceBeanList.size() > 0) {
                String img = checkResourceBeanList.get(position).getFileUrl();
                if (!TextUtils.isEmpty(img)) {

                    // Unlike the view-only grid, no disk cache strategy is set here, so Glide's
                    // default applies.
                    Glide.with(context)
                            .load(img)
                            .error(R.mipmap.pic_standing)
                            .placeholder(R.mipmap.pic_standing)
                            .into(((ItemViewHolder) viewHolder).urlIm);
                }


                ((ItemViewHolder) viewHolder).delIm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is fixed at bind time; after removing an entry the host
                        // must notify the adapter so the remaining cells rebind with shifted
                        // positions. Without that, a later tap reports a stale index.
                        removeListener.removeOnClick(position);
   }
                });

                ((ItemViewHolder) viewHolder).urlIm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Called without a null check, so the host must set this listener as well
                        // as the remove and add listeners.
                        onClickListener.itemOnClick(position);
                    }
                });
            }
        }


    }

    @Override
    public int getItemCount() {
        // Example with count 6: 5 photos give 6 cells with the add cell last; 6 photos give 6
        // cells and no add cell.
        if (checkResourceBeanList.size() < count) {
            return checkResourceBeanList.size() + 1;
        } else {
            return checkResourceBeanList.size();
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
        // The add cell is always the position equal to the list size; getItemCount only includes
        // it while the list is below the limit.
        int size = checkResourceBeanList.size();
        return position == size;
    }

    class ItemAddViewHolder extends RecyclerView.ViewHolder {
        private ImageView addIm;

        public ItemAddViewHolder(@NonNull View itemView) {
            super(itemView);
            addIm = itemView.findViewById(R.id.item_popu_add);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView urlIm, delIm;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            urlIm = itemView.findViewById(R.id.popu_add_im);
            delIm = itemView.findViewById(R.id.popu_delete_im);
        }
    }

    public interface AddListener {
        void addOnClick(int position);
    }

    public interface RemoveListener {
        void removeOnClick(int position);
    }

    public interface OnClickListener {
        void itemOnClick(int position);
    }
}
