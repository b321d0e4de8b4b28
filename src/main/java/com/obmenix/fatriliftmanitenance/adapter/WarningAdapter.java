/*
 * Lists the fault types of an order. Each row shows the fault type name and its count followed by
 * 次. Row taps are reported through the adapter's own OnItemClickListener. The adapter keeps the
 * list it is given and reads the size and rows from it on demand.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.bean.OrderDetailBean;

import java.util.List;

public class WarningAdapter extends RecyclerView.Adapter<WarningAdapter.WarningHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<OrderDetailBean.FaultPointInfoBean.FaultListBean> faultListBeans;
    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    private OnItemClickListener clickListener;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public WarningAdapter(Context mContext, List<OrderDetailBean.FaultPointInfoBean.FaultListBean> faultListBeans) {
        this.context = mContext;
        this.faultListBeans = faultListBeans;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public WarningHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_detail_recycleview_adapter, parent, false);
        return new WarningHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WarningHolder holder, final int position) {
        OrderDetailBean.FaultPointInfoBean.FaultListBean bean = faultListBeans.get(position);
        if (bean != null) {
            holder.nameTv.setText(bean.getFaultTypeName());
            // The count is concatenated with 次, so a total of 5 shows as 5次.
            holder.numberTv.setText(bean.getFaultTotal() + "次");

        }
        // The handler captures the position given to this bind and passes it on. The listener must
        // look up the item in the same list the adapter reads.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return faultListBeans.size();
    }

    class WarningHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;
        private TextView numberTv;

        public WarningHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.item_order_detail_recycle_warning_type_tv);
            numberTv = itemView.findViewById(R.id.item_order_detail_recycle_warning_num_tv);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }


}
