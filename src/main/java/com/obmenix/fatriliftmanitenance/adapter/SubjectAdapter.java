/*
 * Binds problem-check records into rows of item_subject_adapter. convert first fills the text
 * fields. It then switches a status icon, a rescind marker and the agreement label on the record's
 * status code. Finally it builds a horizontal photo strip from the record's image list with a
 * SubjectPhotoAdapter. Every visibility a status branch changes is reset either before the
 * branches or inside each branch, so recycled rows show only the current record's state.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.bean.ProblemCheckBean;
import com.obmenix.fatriliftmanitenance.view.RecyclerViewSpacesItemDecoration;

/***
 * 问题列表适配器
 */

public class SubjectAdapter extends BaseQuickAdapter<ProblemCheckBean, BaseViewHolder> {
    /**
     * Context for the nested layout manager, the photo adapter and that adapter's image loading.
     */
    private Context mContext;

    public SubjectAdapter(Context context) {
        super(R.layout.item_subject_adapter);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProblemCheckBean item) {
        // The check name fills both tv_problem_name and tv_agree_change2.
        helper.setText(R.id.tv_problem_name, item.getCheckName())
                .setText(R.id.tv_time, item.getLastTime())
                .setText(R.id.tv_apply_type, item.getType() == 0 ? R.string.repair : R.string.change)
                //0维修; 其余为更换
                .setText(R.id.tv_cost, item.getCost())
                .setText(R.id.tv_work_hours, item.getWorkHours())
                .setText(R.id.tv_agree_time, item.getApprovalTime())
                .setText(R.id.tv_agree_change2, item.getCheckName());

        ImageView imageView = helper.getView(R.id.img_status);
        helper.setVisible(R.id.rl_suggestion, true);
        // Statuses 2, 3, 4 and 5 each show the icon with its own image and agreement text, and
        // hide the rescind views. Status 10 shows the rescind views and hides the icon; INVISIBLE
        // still keeps the icon's layout space.
        if (item.getStatus() == 3) { //3
            imageView.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.rescind, false);
            helper.setVisible(R.id.bg_rescind, false);

            imageView.setImageResource(R.mipmap.agress_news);
            helper.setText(R.id.tv_agree_change, R.string.agree_change);

        } else if (item.getStatus() == 2) {// 2
            imageView.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.rescind, false);
            helper.setVisible(R.id.bg_rescind, false);
            imageView.setImageResource(R.mipmap.agress_maintain);
            helper.setText(R.id.tv_agree_change, R.string.agree_repair);

        } else if (item.getStatus() == 4) {//不处理
            imageView.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.rescind, false);
            helper.setVisible(R.id.bg_rescind, false);
            imageView.setImageResource(R.mipmap.no_deal);
            helper.setText(R.id.tv_agree_change, R.string.no_do);
        } else if (item.getStatus() == 5) {
            imageView.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.rescind, false);
            helper.setVisible(R.id.bg_rescind, false);
            imageView.setImageResource(R.mipmap.unclear_material);
            helper.setText(R.id.tv_agree_change, R.string.no_clean);
        } else if (item.getStatus() == 10) {//已取消
            helper.setVisible(R.id.rescind, true);
            helper.setVisible(R.id.bg_rescind, true);
            imageView.setVisibility(View.INVISIBLE);
            helper.setText(R.id.tv_agree_change, R.string.cancled);
        } else {
            // Any other status code, such as 0 or 1, hides the icon and both rescind views.
            helper.setVisible(R.id.rescind, false);
            helper.setVisible(R.id.bg_rescind, false);
            imageView.setVisibility(View.INVISIBLE);
            // Only this branch hides the suggestion row; every bind shows it again first.
            helper.setVisible(R.id.rl_suggestion, false);
        }
       ///图片列表
        RecyclerView recyclerView = helper.getView(R.id.photoRecycler);
        // A LinearLayoutManager can serve only one RecyclerView, so each bind attaches a new
        // horizontal manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 复用的条目已有间距装饰，避免重复叠加
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(8,8,8,8));
        }
        // A new adapter on each bind replaces whatever adapter a recycled row held, so the
        // previous record's photos are dropped.
        SubjectPhotoAdapter subjectPhotoAdapter = new SubjectPhotoAdapter(mContext);
        subjectPhotoAdapter.addData(item.getImges());
        recyclerView.setAdapter(subjectPhotoAdapter);
    }
}
