/*
 * Shows order summaries in a RecyclerView. Each row gets the community/building/elevator path, the
 * creation time and an icon chosen by order type, and a tap reports the row's position to the
 * listener set with setOnClick. The adapter keeps the list reference it is given, so getItemCount
 * and binding follow later changes to that list.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.bean.OrderCategoryListBean;

import java.util.List;

/**
 * 单号列表的RecycleView的Adapter
 */
public class OrderListRecycleAdapter extends RecyclerView.Adapter<OrderListRecycleAdapter.OrderListAdapterHolder> {


    private Context context;
    //列表数据
    private List<OrderCategoryListBean> orderBeanList;


    private LayoutInflater inflater;
    //可变字符串
    private StringBuilder builder;
    //item点击事件
    private  ItemOnClickListener itemOnClickListener;

    /**
     * Must be called before any row is tapped, because the click handler calls the listener
     * without a null check.
     */
    public void setOnClick(ItemOnClickListener listener){
        itemOnClickListener=listener;
    }

    public OrderListRecycleAdapter(List<OrderCategoryListBean> orderBeanList, Context context) {
        this.orderBeanList = orderBeanList;
        this.context = context;
        inflater = LayoutInflater.from(context);
        builder = new StringBuilder();
    }

    @NonNull
    @Override
    public OrderListAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_list_recycleview_adapter, parent, false);
        return new OrderListAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderListAdapterHolder holder, final int position) {
        OrderCategoryListBean bean = orderBeanList.get(position);
        if (bean != null) {
            holder.addressTv.setText(builder.append(bean.getCommunityName()).append("/").append(bean.getBuildingName()).append("/").append(bean.getElevatorName())
                    .toString());
            // Clearing the shared builder after each use keeps the next bind from appending to
            // this row's address.
            builder.setLength(0);
            holder.timeTv.setText("创建时间："+bean.getOrderCreatedDtm());
            // Types 1, 2 and 3 each get their own icon, and any other value falls back to
            // order_pic_yujing.
            if(bean.getOrderType().shortValue()==1){
                holder.typeIm.setBackgroundResource(R.mipmap.order_pic_anshi);
            }else if(bean.getOrderType().shortValue()==2){
                holder.typeIm.setBackgroundResource(R.mipmap.order_pic_anxu);
            } else if(bean.getOrderType().shortValue()==3){
                holder.typeIm.setBackgroundResource(R.mipmap.order_pic_yingji);
            }else {
                holder.typeIm.setBackgroundResource(R.mipmap.order_pic_yujing);
            }
        }
        // The click reports the position captured when this row was bound, not one looked up at
        // click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemOnClickListener.onClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return orderBeanList.size();
    }


    /**
     * Looks up the three row views once per holder so binds reuse them.
     */
    class OrderListAdapterHolder extends RecyclerView.ViewHolder {

        private TextView addressTv;
        private ImageView typeIm;
        private TextView timeTv;

        public OrderListAdapterHolder(@NonNull View itemView) {
            super(itemView);
            addressTv=itemView.findViewById(R.id.order_list_address_tv);
            timeTv=itemView.findViewById(R.id.order_list_time_tv);
            typeIm=itemView.findViewById(R.id.item_order_list_type_im);
        }
    }


/**
 * Receives the bound position of the tapped row.
 */
public interface ItemOnClickListener{
        void onClick(int position);
}

}
