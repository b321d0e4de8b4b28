/*
 * Shows a list of order cards as rows. Each row gets a coloured badge and a label for its order
 * type, plus a divider line that is hidden on the last row. Tapping a row first checks that the
 * order has the ids it needs, then packs the order's fields into a Bundle and opens the order
 * detail screen with it. The adapter keeps the caller's list reference, so the item count and each
 * click read whatever that list holds at that moment.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.activity.OrderDetailActivity;
import com.obmenix.fatriliftmanitenance.bean.OrderCardBean;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;

import java.util.List;

public class inforwindowListAdapter extends RecyclerView.Adapter<inforwindowListAdapter.InforViewHolder>{

    /**
     * This is the caller's list itself, not a copy. It must not be null, because getItemCount and
     * every bind read it directly.
     */
    private List<OrderCardBean> orderListBeans;
    /**
     * Used both to inflate row layouts and to start the detail activity.
     */
    private Context context;

    public inforwindowListAdapter(List<OrderCardBean> orderListBeans, Context context) {
        this.orderListBeans = orderListBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public InforViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params to the
        // row. RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_inforwindow_recycleview_adapter,viewGroup,false);
        return new InforViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InforViewHolder inforViewHolder, final int position) {
        OrderCardBean bean =orderListBeans.get(position);
        // A null entry is skipped entirely, so its recycled holder keeps whatever the previous
        // bind set.
        if(bean != null){
            Short  type = bean.getOrderType();
            // Types 1 to 4 each set both the colour badge and the label. Any other value, or a
            // null type, shows neither.
            inforViewHolder.orderTypeIm.setImageDrawable(null);
            inforViewHolder.typeNameTv.setText("");
            if(type != null){
                if(type == 1){
                    //按时维保
                    inforViewHolder.orderTypeIm.setImageResource(R.drawable.shap_radius_green_dp4);
                    inforViewHolder.typeNameTv.setText("按时维保");
                }else if(type == 2){
                    //按需维保
                    inforViewHolder.orderTypeIm.setImageResource(R.drawable.shap_radius_blue_dp4);
                    inforViewHolder.typeNameTv.setText("按需维保");
                }else if(type == 3){
                    //应急
                    inforViewHolder.orderTypeIm.setImageResource(R.drawable.shap_radius_red_dp4);
                    inforViewHolder.typeNameTv.setText("应急订单");
                }else if(type == 4){
                    //预警
                    inforViewHolder.orderTypeIm.setImageResource(R.drawable.shap_radius_oronge_dp4);
                    inforViewHolder.typeNameTv.setText("预警订单");
                }
            }
            // Only the final position hides its divider. For example, with 3 orders, position 2
            // hides it and positions 0 and 1 show it. INVISIBLE still keeps the line's space, so
            // every row has the same height.
            if(position == orderListBeans.size()-1){
                inforViewHolder.line.setVisibility(View.INVISIBLE);
            }else{
                inforViewHolder.line.setVisibility(View.VISIBLE);
            }
            // Each bind replaces the holder's listener. The bean is fetched from the list again at
            // click time using the position captured here.
            inforViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myorderdetail =new Intent(context, OrderDetailActivity.class);
                    OrderCardBean cardBean =orderListBeans.get(position);
                    // putShort and putLong take primitives, so an order missing one of these
                    // values is refused, as the order list refuses it.
                    if(cardBean.getOrderType()==null||cardBean.getOrderStatus()==null||cardBean.getMaintainId()==null
                            ||cardBean.getElevatorId()==null||cardBean.getOrderId()==null){
                        ToastUtil.showShort(context,"缺少订单信息");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putShort("type",cardBean.getOrderType());//订单类型（1.按时维保，2.按需维保，3.应急订单，4.预警订单）
                    bundle.putShort("state",cardBean.getOrderStatus());//订单状态
                    bundle.putString("latitude",cardBean.getLatitude());//维保单位地址纬度
                    bundle.putString("longitude",cardBean.getLongitude());//维保单位地址经度
                    bundle.putLong("maintainId",cardBean.getMaintainId());//维保id
                    // Optional ids are added only when present, so a reader of the bundle can tell
                    // a missing value from zero by checking containsKey.
                    if(cardBean.getFixOrderId() !=null){
                        bundle.putLong("fixOrderId",cardBean.getFixOrderId());//应急订单id
                    }
                    if(cardBean.getFixOrderStatusCode()!= null){
                        bundle.putShort("FixOrderStatusCode",cardBean.getFixOrderStatusCode());//应急订单修完状态
                    }
                    bundle.putString("time",cardBean.getMaintainDate());//维保时间
                    bundle.putString("createTime",cardBean.getOrderCreatedDtm());//创建时间
                    bundle.putString("maintanceBean",cardBean.getMaintainContent());//维保内容
                    bundle.putLong("elevatorId",cardBean.getElevatorId());//电梯id
                    bundle.putLong("orderId",cardBean.getOrderId());//订单id
                    // Java string concatenation turns a null part into the text "null". For
                    // example, community A, building 3 and elevator B give "A/3/B".
                    bundle.putString("address",cardBean.getCommunityName()+"/"+cardBean.getBuildingName()+"/"+cardBean.getElevatorName());//地址与电梯名称（连接在一起了）
                    // The fields travel as one nested Bundle under the extra "data", not as
                    // separate intent extras.
                    myorderdetail.putExtra("data",bundle);
                    context.startActivity(myorderdetail);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return orderListBeans.size();
    }

    /**
     * Looks up the three child views once per holder, so that binding only sets their content.
     */
    class InforViewHolder extends RecyclerView.ViewHolder{
        private ImageView orderTypeIm;
        private TextView typeNameTv;
        private View line;

        public InforViewHolder(@NonNull View itemView) {
            super(itemView);
            orderTypeIm = itemView.findViewById(R.id.item_order_type_im);
            typeNameTv = itemView.findViewById(R.id.item_order_type_name_tv);
            line = itemView.findViewById(R.id.line);
        }
    }
}
