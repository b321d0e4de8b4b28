/*
 * Lists communities by name, one row per bean, and reports a row tap through ItemClickListener
 * with that row's position. Beans that are null get no text set. The listener is read when the tap
 * happens, so it may be set after binding.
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
import com.obmenix.fatriliftmanitenance.bean.CommunityBean;

import java.util.List;

public class CommunityNumAdapter extends RecyclerView.Adapter<CommunityNumAdapter.CommunityHolder> {

    private Context context;

    private List<CommunityBean> communityBeanList;
    private LayoutInflater inflater;

    /**
     * Public, so it can also be assigned directly instead of through setOnClickListener; null
     * means taps are ignored.
     */
    public ItemClickListener clickListener;

    public void setOnClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public CommunityNumAdapter(Context context, List<CommunityBean> communityBeanList) {
        this.context = context;
        this.communityBeanList = communityBeanList;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public CommunityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_commity_list,parent,false);

        return new CommunityHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommunityHolder holder, int position) {
        // Position indexes straight into the caller's list, which must stay the same size as the
        // count last reported.
        final CommunityBean communityBean = communityBeanList.get(position);

        if (communityBean!=null){
            holder.communityTv.setText(communityBean.getCommunityName());

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    // Sends the position captured at bind time, so the host should notify after
                    // changing the list.
                    clickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return communityBeanList.size();
    }


    public class CommunityHolder extends RecyclerView.ViewHolder {

        private TextView communityTv;
        public ImageView moreIm;

        public CommunityHolder(@NonNull View itemView) {
            super(itemView);

            communityTv = itemView.findViewById(R.id.community_name_tv);
            moreIm = itemView.findViewById(R.id.community_more_im);
        }
    }

    public interface ItemClickListener{
        void onClick(int position);
    }

}
