/*
 * Shows a single-layout list of RelevanceOrderBean orders. Each row shows a type label chosen from
 * the order's numeric type, and its creation-time text. Taps on a whole row are logged and passed
 * to an optional listener with the row's bound position.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.bean.RelevanceOrderBean;

import java.util.List;

/**
 * 说明:关联订单
 */

public class RelevanceOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference and read on every bind and count, so it must not be null.
     */
    List<RelevanceOrderBean> mRelevanceOrderBeans;
    private OnClickListener onClickListener;
    String  TAG = "fyy";


    public interface OnClickListener{
        void itemOnClick(int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public RelevanceOrderAdapter(Context mContext,List<RelevanceOrderBean> relevanceOrderBeans) {
        this.mRelevanceOrderBeans = relevanceOrderBeans;
        context = mContext;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored.
        View  view = inflater.inflate(R.layout.item_relevance_order,parent,false);
        return new RelevanceOrderAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // orderType is a boxed Short that is unboxed for the int comparisons, so it must not be
        // null. Codes 1-4 each map to a string resource. Any other code clears the label, so a
        // recycled row never shows a stale type.
        Short orderType = mRelevanceOrderBeans.get(position).getOrderType();
//        1.半月保养订单 2.年保养订单 3.紧急订单 4.预警订单
        if (orderType == 1){
            ((ItemViewHolder) holder).tvType.setText(R.string.order_time);
        }else if (orderType == 2){
            ((ItemViewHolder) holder).tvType.setText(R.string.order_need);
        }else if (orderType == 3){
            ((ItemViewHolder) holder).tvType.setText(R.string.order_emergency);
        }else if (orderType == 4){
            ((ItemViewHolder) holder).tvType.setText(R.string.order_warning);
        }else {
            ((ItemViewHolder) holder).tvType.setText("");
        }
        ((ItemViewHolder) holder).tvTime.setText(mRelevanceOrderBeans.get(position).getCreatedDtm());


        ((ItemViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "setOnClickListener");
                // The listener is optional. position is the index captured when the row was bound.
                if(onClickListener!=null){
                    onClickListener.itemOnClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per bean, with no add or footer slot.
        return mRelevanceOrderBeans.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        private TextView tvType,tvTime;
        private ImageView ivNext;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ivNext = itemView.findViewById(R.id.iv_next);
            tvType = itemView.findViewById(R.id.tv_type);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
