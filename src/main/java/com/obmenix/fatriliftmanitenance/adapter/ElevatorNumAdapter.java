/*
 * Binds each ElevatorBean to a row showing its building and elevator names joined together and its
 * years in use. Rows are inflated from item_elevator_list, and ElevatorHolder looks up the two
 * text views once per holder.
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
import com.obmenix.fatriliftmanitenance.bean.ElevatorBean;

import java.util.List;

/**
 * Description： 配置设置====电梯数量适配器
 */
public class ElevatorNumAdapter extends RecyclerView.Adapter<ElevatorNumAdapter.ElevatorHolder> {
    private Context context;
    private List<ElevatorBean> elevatorBeanList;
    private LayoutInflater inflater;

    public ElevatorNumAdapter(Context context, List<ElevatorBean> elevatorBeans) {
        this.context = context;
        this.elevatorBeanList = elevatorBeans;
        // The inflater is created once and reused for every row that onCreateViewHolder builds.
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ElevatorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_elevator_list, parent, false);
        return new ElevatorHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ElevatorHolder holder, int position) {
        ElevatorBean elevatorBean = elevatorBeanList.get(position);
        if (elevatorBean != null) {
            // Plain string concatenation, so a building "B1" and an elevator "E2" show as "B1E2",
            // and a null name part appears as the text "null".
            holder.nameTv.setText("" + elevatorBean.getBuildingName() + elevatorBean.getElevatorName());
            // The years value is wrapped in a Chinese prefix and suffix, so 5 is shown as 梯龄5年.
            holder.ageLadderTv.setText("梯龄" + elevatorBean.getElevatorUsedYear() + "年");

        }

    }


    @Override
    public int getItemCount() {
        // Reads the size of the list given at construction on every call.
        return elevatorBeanList.size();
    }


    class ElevatorHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView ageLadderTv;

        public ElevatorHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.elevator_name_tv);
            ageLadderTv = itemView.findViewById(R.id.elevator_age_of_ladder_tv);
        }
    }
}
