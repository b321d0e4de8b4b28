/*
 * Lists accessories by name, one row each, and reports a row tap by its bind-time position through
 * OnClickListener when one is set. A single view type is used, so every holder is an
 * ItemViewHolder and the cast in binding always holds.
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
import com.obmenix.fatriliftmanitenance.bean.AccessoryBean;

import java.util.List;

public class DeviceAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }



    /**
     * The caller's list, indexed directly by position; it must be non-null and keep the size last
     * reported.
     */
    private List<AccessoryBean.Accessory> devices;
    private Context context;
    private LayoutInflater inflater;

    public DeviceAddAdapter(Context mContext, List<AccessoryBean.Accessory> devices) {
        this.devices = devices;
        this.context = mContext;
        inflater = LayoutInflater.from(context);

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_device, viewGroup, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((ItemViewHolder) holder).deviceName.setText(devices.get(position).getAccessoryName());

        ((ItemViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener means taps are ignored; the position is the one captured at bind
                // time, so the host must notify after changing the list.
                if (onClickListener != null) {
                    onClickListener.itemOnClick(position);
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        return devices.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView deviceIm;
        private TextView deviceName;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            deviceIm = itemView.findViewById(R.id.iv_deivce);
            deviceName = itemView.findViewById(R.id.tv_device_name);
        }
    }

    public interface OnClickListener {
        void itemOnClick(int position);
    }
}
