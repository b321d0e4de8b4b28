/*
 * Lists NetAddressBean entries, with each row showing a name, a URL and a description, and
 * forwards row taps to an ItemClickListener along with the bound position. The listener is kept in
 * a public field set through setItemClickListener and is read when a tap happens.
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
import com.obmenix.fatriliftmanitenance.bean.NetAddressBean;

import java.util.List;

public class NetAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NetAddressBean> netAddressBeanList;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Public, so it can also be assigned directly without the setter.
     */
    public  ItemClickListener itemClickListener;


    public NetAddressAdapter(List<NetAddressBean> datas, Context context) {
        this.netAddressBeanList = datas;
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * Must be called before any row is tapped, because the click handler calls the listener
     * without checking it for null.
     */
    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        itemView = inflater.inflate(R.layout.item_netaddress_adapter, parent, false);
        return new ItemViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        NetAddressBean bean = netAddressBeanList.get(position);
        // A null entry keeps its previous texts but still gets a click handler, so tapping it
        // reports its position.
        if (bean != null) {
            ((ItemViewHolder) viewHolder).nameTv.setText(bean.getName());
            ((ItemViewHolder) viewHolder).addressTv.setText(bean.getUrl());
            ((ItemViewHolder) viewHolder).describeTv.setText(bean.getDescribe());
        }
        ((ItemViewHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured at bind time, so tapping the first row
                // passes 0.
                itemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size of the list given at construction on every call.
        return netAddressBeanList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTv;
        private TextView addressTv;
        private TextView describeTv;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.net_address_name);
            addressTv = itemView.findViewById(R.id.net_address_url);
            describeTv = itemView.findViewById(R.id.net_address_describe);
        }
    }

    /**
     * Single-method callback for row taps; it receives the adapter position of the row as bound.
     */
    public interface ItemClickListener {
        void onClick(int position);
    }

}
