/*
 * Binds one row per AccessoryApplyBean and nests a four-column PictureAddAdapter grid of that
 * row's processed pictures. approvalStatus 2 selects repair styling and hides the life section.
 * Any other status selects replacement styling, registers life_ll as a child click and shows the
 * life value when present. The picture list is parsed from the bean's JSON string on every bind.
 * The nested adapter's add, remove and tap events are forwarded to ProblemCheckAdapter listener
 * types along with the outer row position.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.bean.AccessoryApplyBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc     问题解决
 */

public class ProblemSolveAdapter extends BaseQuickAdapter<AccessoryApplyBean,BaseViewHolder> {
    private Context context;
    /**
     * The listener types come from ProblemCheckAdapter, so one implementation can be given to both
     * adapters. Each listener is optional and is null-checked before use.
     */
    private ProblemCheckAdapter.AddPicListener addPicListener;
    private ProblemCheckAdapter.OnClickListener onClickListener;
    private ProblemCheckAdapter.RemovePicListener removePicListener;


    public ProblemSolveAdapter(Context context) {
        super(R.layout.item_problem_solve);
        this.context = context;
    }

    public void setAddListener(ProblemCheckAdapter.AddPicListener addPicListener){
        this.addPicListener = addPicListener;
    }

    /**
     * Indexes straight into getData(), so position must be a valid data index; only that row is
     * rebound.
     */
    public void setLife(int position, float life) {
        getData().get(position).setLife(life);
        notifyItemChanged(position);
    }

    public void setRemoveListener(ProblemCheckAdapter.RemovePicListener removePicListener) {
        this.removePicListener = removePicListener;
    }

    public void setOnClickListener(ProblemCheckAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AccessoryApplyBean item) {
        helper.setText(R.id.name,item.getAccessoryName());
        if (item.getApprovalStatus() == 2) {
            helper.setGone(R.id.life_line,false);
            helper.setGone(R.id.life_ll,false);
            helper.setText(R.id.type,R.string.repair);
            helper.setBackgroundRes(R.id.type,R.drawable.bg_tv_renew);
            helper.setTextColor(R.id.type, Color.parseColor("#1461FF"));
            helper.setText(R.id.img_tips,R.string.repair_img);
        } else {
            // Registers life_ll with BaseQuickAdapter's child-click mechanism, so the adapter's
            // OnItemChildClickListener receives its taps.
            helper.addOnClickListener(R.id.life_ll);
            // A null life hides both the divider and the life row. setLife fills the value in and
            // rebinds the row to show it.
            if (item.getLife() != null) {
                helper.setText(R.id.lifeTv,item.getLife()+"年");
                helper.setGone(R.id.life_line,true);
                helper.setGone(R.id.life_ll,true);
            } else {
                helper.setGone(R.id.life_line,false);
                helper.setGone(R.id.life_ll,false);
            }
            helper.setText(R.id.type,R.string.change);
            helper.setBackgroundRes(R.id.type,R.drawable.bg_tv_repair);
            helper.setTextColor(R.id.type, Color.parseColor("#15BB0F"));
            helper.setText(R.id.img_tips,R.string.renew_img);
        }
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        Gson gson = new Gson();
        // Gson returns null for a null or empty JSON string. The check below turns that into an
        // empty list, so the grid shows only the add tile.
        List<String> pictures = gson.fromJson(item.getProcessedPicture(), new TypeToken<List<String>>(){}.getType());
        // A new adapter and layout manager are built on every bind, so the nested grid is rebuilt
        // from the bean each time. The parsed list is never written back to processedPicture, so
        // picture edits must update the bean and rebind the row.
        PictureAddAdapter pictureAddAdapter;
        if (pictures == null){
           // The 4-picture limit matches the four grid columns, so a full grid fits in one row.
           pictureAddAdapter = new PictureAddAdapter(new ArrayList<String>(),4,mContext);
        }else {
            pictureAddAdapter = new PictureAddAdapter(pictures,4,mContext);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(context,4));
        recyclerView.setAdapter(pictureAddAdapter);

        pictureAddAdapter.setAddListener(new PictureAddAdapter.AddListener() {
            @Override
            public void addOnClick(int position) {
                if (addPicListener != null){
                    // getLayoutPosition is read when the tap happens, not at bind time. It gives
                    // the outer row's current position alongside the picture index.
                    addPicListener.addPicture(position,helper.getLayoutPosition());
                }
            }
        });

        pictureAddAdapter.setRemoveListener(new PictureAddAdapter.RemoveListener() {
            @Override
            public void removeOnClick(int position) {
                if (removePicListener != null){
                    removePicListener.removePicOnClick(position,helper.getLayoutPosition());
                }
            }
        });

        pictureAddAdapter.setOnClickListener(new PictureAddAdapter.OnClickListener() {
            @Override
            public void itemOnClick(int position) {
                if (onClickListener != null){
                    onClickListener.onClickListener(position,helper.getLayoutPosition());
                }

            }
        });
    }
}
