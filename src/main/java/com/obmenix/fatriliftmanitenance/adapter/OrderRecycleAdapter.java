/*
 * Binds order cards to item_order_recycleview_adapter rows. Each row shows the location path, last
 * maintenance, run totals, the straight-line distance from the shared DirConfig.latLng, a type
 * icon and an action button whose text, style and enabled state come from order status, type and
 * maintainDate. Taps go to one onItemClickListener with id 1 for the row and id 2 for the button,
 * which must be set before any tap. The adapter keeps the list reference it is given, and the
 * shared StringBuilder is cleared after every address.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.bean.OrderCardBean;
import com.obmenix.fatriliftmanitenance.config.DirConfig;
import com.obmenix.fatriliftmanitenance.utils.AMapUtil;
import com.obmenix.fatriliftmanitenance.utils.DateUtil;

import java.util.List;

public class OrderRecycleAdapter extends RecyclerView.Adapter<OrderRecycleAdapter.OrderRecycleAdapterHolder> {

    /**
     * The list the constructor was given, read directly by binding and getItemCount.
     */
    private List<OrderCardBean> datas;
    private Context mContext;

    private LayoutInflater inflater;
    private StringBuilder builder;
    private onItemClickListener onItemClickListener;

    public OrderRecycleAdapter(List<OrderCardBean> datas, Context context) {
        this.datas=datas;
        this.mContext=context;
        inflater=LayoutInflater.from(mContext);
        builder=new StringBuilder();
    }

    public void setOnItemClickListener(OrderRecycleAdapter.onItemClickListener listener){
        onItemClickListener=listener;
    }

    @NonNull
    @Override
    public OrderRecycleAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_order_recycleview_adapter,parent,false);
        return new OrderRecycleAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderRecycleAdapterHolder holder, final int position) {
        OrderCardBean bean=datas.get(position);
        if(null!=bean){
            // Only the community and building go through the builder. The trimmed elevator name is
            // appended by string concatenation, so "A", "3" and " 2 " give "A/3/2".
            holder.addressTv.setText(builder.append(bean.getCommunityName()).append("/")
            .append(bean.getBuildingName())+"/"+bean.getElevatorName().trim());
            builder.setLength(0);
            // Both the maintainer and the day count must be non-empty. With a day count of "5",
            // the row shows the maintainer followed by "、5天前".
            if(TextUtils.isEmpty(bean.getLastMaintainer())||TextUtils.isEmpty(bean.getSinceLastMaintainDays())){
                holder.maintanceInfoTv.setText("- -");
            }else{
                holder.maintanceInfoTv.setText(bean.getLastMaintainer()+"、"+bean.getSinceLastMaintainDays()+"天前");
            }

            if(bean.getRunDistance()==null||bean.getRunTotal()==null){
                holder.runInfotv.setText("- -");
            }else{
                // intValue drops any fraction, so a distance of 12.9 shows as 12.
                holder.runInfotv.setText(bean.getRunTotal().intValue()+"次、"+bean.getRunDistance().intValue()+"米");
            }
            //计算距离
            LatLng latLng=null;
            // The distance text is set only when both coordinates parse and a current location
            // exists; otherwise it is left empty.
            holder.distanceTv.setText("");
            if(!TextUtils.isEmpty(bean.getLatitude())&&!TextUtils.isEmpty(bean.getLongitude())){
                try{
                    // If parsing fails, the error is logged and latLng stays null, which leaves
                    // the distance text empty.
                    latLng=new LatLng(Double.valueOf(bean.getLatitude()),Double.valueOf(bean.getLongitude()));

                }catch (Exception e){
                    e.printStackTrace();
                }
                // calculateLineDistance returns the straight-line metres between the shared
                // current location and the card's point, and AMapUtil.distanceToKm turns them into
                // the shown text.
                if(DirConfig.latLng!=null&&latLng!=null){
                    holder.distanceTv.setText("距您" +  AMapUtil.distanceToKm(AMapUtils.calculateLineDistance(DirConfig.latLng,latLng)));
                }
            }
            Short orderType=bean.getOrderType();
            // A missing type, or one outside 1 to 4, shows no icon.
            holder.orderTypeIm.setBackgroundResource(0);
            if(orderType!=null){
                switch (orderType.intValue()){
                    case 1:
                        holder.orderTypeIm.setBackgroundResource(R.mipmap.order_pic_anshi);
                        break;
                    case 2:
                        holder.orderTypeIm.setBackgroundResource(R.mipmap.order_pic_anxu);
                        break;
                    case 3:
                        holder.orderTypeIm.setBackgroundResource(R.mipmap.order_pic_yingji);
                        break;
                    case 4:
                        holder.orderTypeIm.setBackgroundResource(R.mipmap.order_pic_yujing);
                        break;
                }
            }
//            设置工单状态

            Short orderstate=bean.getOrderStatus();
            if(orderstate!=null){
                // Made visible before the switch because status 1 may have hidden it in an earlier
                // bind of this recycled view.
                holder.nextTv.setVisibility(View.VISIBLE);
                switch (orderstate.intValue()){
                    case 1:
                        // Today's date, formatted as yyyy-MM-dd, is compared with maintainDate by
                        // DateUtil.getTimeExpend. A positive result disables the button and shows
                        // the planned start date. Zero or less enables it with a label chosen by
                        // type. An empty result hides it.
                        String day=DateUtil.getTimeExpend(DateUtil.getDate2String(System.currentTimeMillis(),"yyyy-MM-dd"),bean.getMaintainDate());

                        if(!TextUtils.isEmpty(day)){
                            if(Integer.valueOf(day)>0){//计划时间大于当前时间，进入，未到时间，按钮不可点
                            holder.nextTv.setText(bean.getMaintainDate()+"开始");
                            holder.nextTv.setBackgroundResource(R.color.color_white);
                            holder.nextTv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                            holder.nextTv.setEnabled(false);
                            }else {
                                // A missing type shows the start label; a tap on it is refused
                                // by the list's click handler.
                                if(orderType==null||orderType.intValue()==1||orderType.intValue()==2){
                                    holder.nextTv.setText("开始工作");
                                }else if(orderType.intValue()==3){
                                    holder.nextTv.setText("救援完成");
                                }else if(orderType.intValue()==4){
                                    holder.nextTv.setText("预警解除");
                                }
                                holder.nextTv.setBackgroundResource(R.drawable.shap_radius_dp4);
                                holder.nextTv.setTextColor(mContext.getResources().getColor(R.color.color_white));
                                holder.nextTv.setEnabled(true);
                            }
                        }else{
                            // Hidden with INVISIBLE, so it still takes up its space; it is made
                            // VISIBLE again before the switch on every bind.
                            holder.nextTv.setVisibility(View.INVISIBLE);
                            holder.nextTv.setEnabled(false);
                        }

                        break;
                    // Status 10 always offers an enabled continue-work button, whatever the type.
                    case 10:
                        holder.nextTv.setText("继续工作");
                        holder.nextTv.setBackgroundResource(R.drawable.shap_radius_dp4);
                        holder.nextTv.setEnabled(true);
                        holder.nextTv.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        break;
                    // Any other status shows the grey, disabled not-dispatched label.
                    default:
                        holder.nextTv.setBackgroundResource(R.color.color_white);
                        holder.nextTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        holder.nextTv.setText("未派单状态");
                        holder.nextTv.setEnabled(false);
                        break;
                }
            }
            // Both listeners are attached only for non-null beans. A disabled nextTv receives no
            // clicks, so id 2 arrives only from an enabled button.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onClick(position,1);
                }
            });
            holder.nextTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onClick(position,2);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Caches the six row views found once in the inflated layout.
     */
    class OrderRecycleAdapterHolder extends RecyclerView.ViewHolder {

        private TextView addressTv;
        private TextView maintanceInfoTv;
        private TextView runInfotv;
        private ImageView orderTypeIm;
        private TextView nextTv,distanceTv;

        public OrderRecycleAdapterHolder(@NonNull View itemView) {
            super(itemView);
            orderTypeIm=itemView.findViewById(R.id.item_order_type_im);
            addressTv=itemView.findViewById(R.id.item_order_name_tv);
            maintanceInfoTv=itemView.findViewById(R.id.item_order_maintance_info_tv);
            runInfotv=itemView.findViewById(R.id.item_order_run_info_tv);
            distanceTv=itemView.findViewById(R.id.item_order_distance_tv) ;
            nextTv=itemView.findViewById(R.id.item_order_next_tv);

        }
    }



    /**
     * id is 1 for a tap on the row and 2 for a tap on the action button. position is the value
     * captured at bind time.
     */
    public interface onItemClickListener{
        void onClick(int position,int id);
    }

}
