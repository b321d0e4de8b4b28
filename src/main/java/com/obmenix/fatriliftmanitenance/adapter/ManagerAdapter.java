/*
 * Shows one row per MaintainManagerBean with the person's real name and mobile number, and reports
 * row taps through an optional OnClickListener. Each bind sets a new click handler that captures
 * that bind's position, so a tap reports the index the row had when it was last bound.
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
import com.obmenix.fatriliftmanitenance.bean.MaintainManagerBean;

import java.util.List;

/**
 *
 * description: 人员管理
 */
public class ManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MaintainManagerBean> maintainManagerBeans;
    private Context context;
    private LayoutInflater inflater;
    private OnClickListener onClickListener;

    /**
     * The list is held by reference; items added or removed later need a notify call before the
     * rows change.
     */
    public ManagerAdapter(Context mContext, List<MaintainManagerBean> managerBeans) {
        this.maintainManagerBeans = managerBeans;
        this.context = mContext;
        this.inflater = LayoutInflater.from(this.context);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        itemView = inflater.inflate(R.layout.item_manager, parent, false);
        // The row is inflated without attaching, because RecyclerView adds it to parent itself.
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        ((ItemViewHolder) viewHolder).tvManagerName.setText(maintainManagerBeans.get(position).getRealName());
        ((ItemViewHolder) viewHolder).tvManagerPhone.setText(maintainManagerBeans.get(position).getUserMobile());
        ((ItemViewHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回调接口
                if (onClickListener != null) {
                    // The listener is read at tap time, not at bind time, so one set after binding
                    // still receives taps; with no listener set, a tap does nothing.
                    onClickListener.itemOnClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With zero items, no rows are created and onBindViewHolder is never called.
        return maintainManagerBeans.size();
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvManagerName;
        private TextView tvManagerPhone;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvManagerName = itemView.findViewById(R.id.tv_manager_name);
            tvManagerPhone = itemView.findViewById(R.id.tv_manager_phone);
        }
    }

    //点击事件接口
    public interface OnClickListener {
        /**
         * Receives the position captured at bind time, for example 2 for the third row.
         */
        void itemOnClick(int position);
    }

    //设置点击事件
    public void setOnClickListener(OnClickListener listener) {
        // Replaces any earlier listener; passing null turns tap reporting off.
        onClickListener = listener;
    }

}
