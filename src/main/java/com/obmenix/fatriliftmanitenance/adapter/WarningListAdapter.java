/*
 * Shows warning records as rows with a fault level and a warning time. Binding maps the numeric
 * fault level to a Chinese level label and prefixes the creation time with 预警时间. When either value
 * is missing, a dash placeholder is shown instead. The list passed to the constructor is read
 * directly for the size and the rows.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.bean.WarningBean;

import java.util.List;

public class WarningListAdapter extends RecyclerView.Adapter<WarningListAdapter.WarningListHolder> {
    private Context context;
    /**
     * Kept as given. getItemCount and binding read it directly, so it must not be null.
     */
    private List<WarningBean> warningBeanList;

    public WarningListAdapter(Context context, List<WarningBean> warningBeanList) {
        this.context = context;
        this.warningBeanList = warningBeanList;
    }

    @NonNull
    @Override
    public WarningListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_warning_list_adapter, parent, false);
        return new WarningListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WarningListHolder holder, int position) {
        WarningBean warningBean = warningBeanList.get(position);
        // A null record skips both fields.
        if (warningBean != null) {
            // getFaultLevel returns a boxed Short, hence the null check before intValue.
            Short level = warningBean.getFaultLevel();
            // Levels 1 to 4 map to labels; null or any other level shows a placeholder.
            holder.itemWarningListFaultLevelTv.setText("- -");
            if (level != null) {
                // Writing the placeholder first means an unmatched level, such as 0 or 7, still
                // replaces a recycled row's old label. Level 3, for example, becomes 三级故障.
                if (level.intValue() == 1) {
                    holder.itemWarningListFaultLevelTv.setText("一级故障");
                } else if (level.intValue() == 2) {
                    holder.itemWarningListFaultLevelTv.setText("二级故障");
                } else if (level.intValue() == 3) {
                    holder.itemWarningListFaultLevelTv.setText("三级故障");
                } else if (level.intValue() == 4) {
                    holder.itemWarningListFaultLevelTv.setText("四级故障");
                }
            }
            String time = warningBean.getCreatedDtm();
            // An empty or null time shows the placeholder after the same prefix, so the prefix is
            // present on every bound row.
            if (!TextUtils.isEmpty(time)) {
                holder.itemWarningListCreateddatmTv.setText("预警时间：" + time);
            } else {
                holder.itemWarningListCreateddatmTv.setText("预警时间：- -");
            }
        }


    }

    @Override
    public int getItemCount() {
        return warningBeanList.size();
    }

    /**
     * Looks up the two text views once per inflated row, so binding does not repeat findViewById.
     */
    class WarningListHolder extends RecyclerView.ViewHolder {
        private TextView itemWarningListFaultLevelTv;
        private TextView itemWarningListCreateddatmTv;

        public WarningListHolder(@NonNull View itemView) {
            super(itemView);
            itemWarningListFaultLevelTv = itemView.findViewById(R.id.item_warning_list_faultlevel_tv);
            itemWarningListCreateddatmTv = itemView.findViewById(R.id.item_warning_list_createddatm_tv);
        }
    }
}
