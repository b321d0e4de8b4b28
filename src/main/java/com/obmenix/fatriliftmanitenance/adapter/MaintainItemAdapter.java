/*
 * Binds each maintenance item to a row with its name, a finished or not-finished icon and, when it
 * has photos, a four-column grid of them. Tapping a photo collects every URL in that row's grid
 * and opens the big-picture preview at the tapped index.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.activity.BigPicturPreviewActivity;
import com.obmenix.fatriliftmanitenance.bean.MaintainContentBean;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * description: 保养的item
 */
public class MaintainItemAdapter extends BaseQuickAdapter<MaintainContentBean.ItemList, BaseViewHolder> {
    private Context context;

    public MaintainItemAdapter(Context context) {
        super(R.layout.item_maintain);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MaintainContentBean.ItemList item) {
        //现场图片
        RecyclerView recyclerView = helper.getView(R.id.recyclerPhoto);
        // Four columns, so six photos are laid out as one full row of four and a second row of
        // two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        // A new PhotoAdapter is created on every bind. If one were reused on a recycled row,
        // addData would append this item's photos after those of the previous item.
        PhotoAdapter photoAdapter = new PhotoAdapter(context);
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The URL list is rebuilt from the photo adapter's data at tap time, so it matches
                // the grid as it is shown.
                ArrayList<String> arrayList = new ArrayList<>();
                List<MaintainContentBean.PhotoUrlList> lists = photoAdapter.getData();
                for (MaintainContentBean.PhotoUrlList photoUrlList : lists) {
                    arrayList.add(photoUrlList.fileUrl);
                }
                // The intent is built with the base adapter's mContext but started with the
                // context given to the constructor. The preview receives the tapped index as
                // currentPosition and the URLs as urls.
                Intent intent = new Intent(mContext, BigPicturPreviewActivity.class);
                intent.putExtra("currentPosition", position);
                intent.putStringArrayListExtra("urls", arrayList);
                context.startActivity(intent);
            }
        });
        helper.setText(R.id.remark, item.itemName);
        //完成状态
        if (item.isFinish) {
            helper.setImageResource(R.id.finish_img, R.mipmap.complete);
        } else {
            helper.setImageResource(R.id.finish_img, R.mipmap.no_complete);
        }
        //图片处理区域
        if (item.photoUrlList != null && item.photoUrlList.size() > 0) {
            // setGone with true makes the grid visible here; a null or empty photoUrlList takes
            // the else branch and hides the grid.
            helper.setGone(R.id.recyclerPhoto, true);
            photoAdapter.addData(item.photoUrlList);
        } else {
            helper.setGone(R.id.recyclerPhoto, false);
        }
    }
}
