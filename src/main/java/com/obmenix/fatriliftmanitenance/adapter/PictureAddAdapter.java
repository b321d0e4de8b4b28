/*
 * Shows picture URLs in a grid, followed by one add tile while there are fewer than count
 * pictures, and reports taps through three callback interfaces. getItemCount adds the extra slot,
 * and getItemViewType marks index uris.size() as the add tile. onCreateViewHolder inflates the
 * layout for each view type. onBindViewHolder wires each tap to the add, remove or item listener
 * and passes the bound position. The adapter never edits uris itself, so callers change the list
 * and then notify the adapter.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obmenix.fatriliftmanitenance.R;

import java.util.List;

/**
 * Desc     类描述:项目问题添加类
 */

public class PictureAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids, IMAGE_VIEW for picture rows and ADD_VIEW for the add tile. onCreateViewHolder
     * treats any value other than ADD_VIEW as a picture row.
     */
    private static final int ADD_VIEW = 2;
    private static final int IMAGE_VIEW = 1;
    private Context context;
    private LayoutInflater inflater;
    private List<String> uris;
    private AddListener addListener;
    private RemoveListener removeListener;
    private OnClickListener onClickListener;
    /**
     * Static, so all PictureAddAdapter instances share one tap window, for example the add tiles
     * in several rows of a parent list.
     */
    private static long lastClickTime = 0;
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Upper limit on the picture count. Once uris.size() reaches it, the add tile disappears.
     */
    private int count;

    /**
     * Returns true when the previous call was less than MIN_CLICK_DELAY_TIME ms ago. The timestamp
     * updates on every call, including rejected ones. Taps at 0, 600 and 1200 ms give false, true,
     * true, because each tap restarts the one-second window.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    public interface AddListener {
        void addOnClick(int position);
    }

    public void setAddListener(AddListener addListener) {
        this.addListener = addListener;
    }

    public interface RemoveListener {
        void removeOnClick(int position);
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public interface OnClickListener {
        void itemOnClick(int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public PictureAddAdapter(List<String> images, int count, Context mContext) {
        this.uris = images;
        this.count = count;
        context = mContext;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ADD_VIEW) {
            View view = inflater.inflate(R.layout.item_popu_add_view, parent, false);
            return new PictureAddAdapter.ItemAddViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_popu_adapter_view, parent, false);
            return new PictureAddAdapter.ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders are created by view type, so this instanceof test takes the same branch that
        // getItemViewType chose. Only the add tap is throttled; delete and image taps are not.
        if (holder instanceof ItemAddViewHolder) {
            ((ItemAddViewHolder) holder).addIm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick()) {
                        return;
                    }
                    // position is captured at bind time, and for the add tile it equals
                    // uris.size() at that bind.
                    addListener.addOnClick(position);
                }
            });
        } else if (uris != null && uris.size() > 0) {
            // The guard above means this branch runs only when there is at least one URL. position
            // is below uris.size(), because the add slot went to the first branch.
            String img = uris.get(position);
            Log.d("fyy2", "img:" + img);
            // Empty URLs skip the load. The same drawable is the placeholder while loading and the
            // error image on failure.
            if (!TextUtils.isEmpty(img)) {
                Glide.with(context).load(img)
                        .error(R.mipmap.pic_standing)
                        .placeholder(R.mipmap.pic_standing)
                        .into(((ItemViewHolder) holder).urlIm);
            }
            ((ItemViewHolder) holder).delIm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both callbacks receive the bound position as an index into uris. After a
                    // removal the caller must notify the adapter so later rows rebind with their
                    // new indices.
                    removeListener.removeOnClick(position);
                }
            });
            ((ItemViewHolder) holder).urlIm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.itemOnClick(position);
                }
            });
        }
    }

    /**
     * With count 4, 2 URLs give 3 items (positions 0-1 are pictures, 2 is the add tile). 4 URLs
     * give 4 items and no add tile. Null uris gives 0 items.
     */
    @Override
    public int getItemCount() {
        if (uris == null) {
            return 0;
        }
        if (uris != null && uris.size() < count) {
            return this.uris.size() + 1;
        }
        return this.uris.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAdd(position)) {
            return ADD_VIEW;
        } else {
            return IMAGE_VIEW;
        }
    }

    /**
     * True only for the slot one past the last URL, which exists only while uris.size() < count.
     */
    private boolean isShowAdd(int position) {
        final int size = uris.size();
        return position == size;
    }

    class ItemAddViewHolder extends RecyclerView.ViewHolder {
        private ImageView addIm;

        public ItemAddViewHolder(View itemView) {
                super(itemView);
                addIm = itemView.findViewById(R.id.item_popu_add);
            }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView urlIm, delIm;

        public ItemViewHolder(View itemView) {
            super(itemView);
            urlIm = itemView.findViewById(R.id.popu_add_im);
            delIm = itemView.findViewById(R.id.popu_delete_im);
        }
    }
}
