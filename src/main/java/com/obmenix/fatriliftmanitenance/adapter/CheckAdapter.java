/*
 * Shows maintenance check items as rows, each with the item's name, a completion icon, a photo tip
 * and a nested four-column photo grid run by CheckItemAdapter. Tapping the completion icon flips
 * the finish flag on the bean in the shared list, so the new state survives rebinding. Items that
 * require photos get a disabled icon and a tip coloured by how many photos they hold. A tap
 * anywhere in an item's photo grid is reported once through OnItemClickListener with the outer
 * row's position, so the host knows which item's photos to work on.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.bean.MaintainContentBean;

import java.util.List;

public class CheckAdapter extends RecyclerView.Adapter<CheckAdapter.ViewHolder> {


    /**
     * Same list the caller passed in, read on every bind and count; the completion toggle writes
     * into its beans, so the caller sees the changes.
     */
    private List<MaintainContentBean.ItemList> datas;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Checked for null at click time, so it may be set before or after the rows are bound.
     */
    private OnItemClickListener listener;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public CheckAdapter(Context mContext, List<MaintainContentBean.ItemList> datas) {
        context = mContext;
        this.datas = datas;
        inflater = LayoutInflater.from(mContext);
    }

    //加载布局
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_maintenance, viewGroup, false);
        return new ViewHolder(view);
    }


    //进行布局
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // The position is copied into a final local because the anonymous photo-grid listener
        // below needs it.
        final MaintainContentBean.ItemList bean = datas.get(position);
        final int index = position;
        if (bean != null) {
            viewHolder.checkDetailTv.setText(bean.getItemName());
            if (bean.isFinish()) {
                viewHolder.checkIm.setImageResource(R.mipmap.complete);
            } else {
                viewHolder.checkIm.setImageResource(R.mipmap.no_complete);
            }

            List<MaintainContentBean.PhotoUrlList> photoUrlLists = bean.getPhotoUrlList();
            // A disabled ImageView takes no clicks, so items that need photos cannot be ticked off
            // by hand; their finish flag is left to other code.
            if (bean.isMandatoryPhoto()) {
                viewHolder.tipsTv.setVisibility(View.VISIBLE);
                viewHolder.checkIm.setEnabled(false);

                // Fewer than three photos turns the tip red: 2 photos gives red, 3 or more gives
                // grey. A null photo list also falls to the grey branch.
                if (photoUrlLists != null && photoUrlLists.size() < 3) {
                    viewHolder.tipsTv.setTextColor(context.getResources().getColor(R.color.color_F54336));
                } else {
                    viewHolder.tipsTv.setTextColor(context.getResources().getColor(R.color.color_999999));

                }
            } else {
                viewHolder.checkIm.setEnabled(true);

                // INVISIBLE rather than GONE keeps the tip's space, so rows with and without the
                // tip line up.
                viewHolder.tipsTv.setVisibility(View.INVISIBLE);
            }

            // A new inner adapter is built on every bind, so a recycled row never shows another
            // item's photos.
            CheckItemAdapter checkItemAdapter = new CheckItemAdapter(context, bean.getPhotoUrlList());

            GridLayoutManager manager = new GridLayoutManager(context, 4);
            viewHolder.recyclerView.setLayoutManager(manager);
            viewHolder.recyclerView.setAdapter(checkItemAdapter);

            // Any cell in the grid, image or "+", triggers this, and it forwards only the outer
            // index, not which photo was tapped.
            checkItemAdapter.setItemClickListener(new CheckItemAdapter.ItemClickListener() {
                @Override
                public void setOnClick() {
                    if (listener != null) {
                        listener.onClick(index);
                    }

                }
            });


        }
        // Reads the flag from the bean at tap time and swaps the icon right away, with no notify
        // call, so only this row is redrawn.
        viewHolder.checkIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isCheck = bean.isFinish();
                if (isCheck == true) {
                    bean.setFinish(false);
                    viewHolder.checkIm.setImageResource(R.mipmap.no_complete);

                } else {
                    bean.setFinish(true);
                    viewHolder.checkIm.setImageResource(R.mipmap.complete);

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView checkDetailTv, tipsTv;
        private ImageView checkIm;
        private RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            checkDetailTv = itemView.findViewById(R.id.item_check_detail_tv);


            checkIm = itemView.findViewById(R.id.item_complete_im);

            tipsTv = itemView.findViewById(R.id.item_tips_tv);
            recyclerView = itemView.findViewById(R.id.item_photo_im);

        }
    }


    public interface OnItemClickListener {
        public void onClick(int position);
    }
}
