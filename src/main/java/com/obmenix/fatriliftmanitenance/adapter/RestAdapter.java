/*
 * Shows a list of day strings as check-box rows and records the ticked positions in a map that
 * callers share through getMap and setMap. A user tap adds or removes the row's position, with at
 * most three positions stored at once. The tap then redraws that row's check box and background
 * from the map. When a ResetDayBean is set and reset is true, taps are undone instead, and a toast
 * reports status code 0 or 1. Binding repaints each row from the map, so a map passed to setMap
 * decides the initial selection.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.bean.ResetDayBean;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RestAdapter extends RecyclerView.Adapter<RestAdapter.RestHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<String> list;
    private List<Boolean> booleans;
    private Map<Integer, Boolean> map;
    /**
     * Defaults to true, so once a ResetDayBean is supplied the rows stay locked until
     * setReset(false) is called.
     */
    private boolean reset = true;

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    public void setResetDayBean(ResetDayBean resetDayBean) {
        this.resetDayBean = resetDayBean;
    }

    private ResetDayBean resetDayBean;

    public RestAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(mContext);
        this.map = new HashMap<>();
    }

    /**
     * Returns the selection map itself rather than a copy. Keys are adapter positions, and taps
     * only ever store the value true.
     */
    public Map<Integer, Boolean> getMap() {
        return map;
    }

    /**
     * Replaces the selection and rebinds every row, so the keys of the new map become the ticked
     * rows.
     */
    public void setMap(Map<Integer, Boolean> map) {
        this.map = map;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rest_adapter, parent, false);
        return new RestHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RestHolder holder, final int position) {
        String time = list.get(position);
        if (!TextUtils.isEmpty(time)) {
            holder.textView.setText(time);

        }
        // A new listener is installed before the check state is set below. The isPressed test
        // makes those binding-time setChecked calls return early, so only touches change the map.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!compoundButton.isPressed()) {
                    //非人为操作，不做响应
                    return;
                }
                if (resetDayBean != null) {
                    if (reset) {
                        //不能操作休息日设置,并显示审批状态
                        if (resetDayBean.statusCode == 0) {
                            ToastUtil.showShort(mContext, "审批中");
                        }
                        if (resetDayBean.statusCode == 1) {
                            ToastUtil.showShort(mContext, "审批通过");
                        }
                        // Restores the state the box had before the tap, so a locked row never
                        // changes.
                        holder.checkBox.setChecked(!isChecked);
                        return;
                    }

                }


                // With three positions already stored, a fourth tick is refused with a toast. The
                // sync below then unchecks the box, because its position is not in the map.
                if (isChecked) {
                    //本次勾选为true，
                    if (map.size() < 3) {
                        map.put(position, true);
                    } else {
                        ToastUtil.showShort(mContext, "最多选择3天");
                    }

                } else {
                    map.remove(position);
                }
                // The row's look is taken from the map rather than from isChecked, so a refused
                // tick ends unchecked on the white background.
                if (map != null && map.containsKey(position)) {
                    holder.checkBox.setChecked(true);
                    holder.relativeLayout.setBackgroundColor(Color.parseColor("#FFF9F9F9"));
                } else {
                    holder.checkBox.setChecked(false);
                    holder.relativeLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                }

            }
        });
        // Tick state and the grey or white background both come from the map, so a recycled row
        // shows only its current position's state.
        if (map.containsKey(position)) {
            holder.checkBox.setChecked(true);
            holder.relativeLayout.setBackgroundColor(Color.parseColor("#FFF9F9F9"));
        } else {
            holder.checkBox.setChecked(false);
            holder.relativeLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class RestHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private CheckBox checkBox;
        private RelativeLayout relativeLayout;

        public RestHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_rest_time_tv);
            checkBox = itemView.findViewById(R.id.item_rest_cb);
            relativeLayout = itemView.findViewById(R.id.RL);


        }
    }
}
