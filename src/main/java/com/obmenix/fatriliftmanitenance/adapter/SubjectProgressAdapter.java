/*
 * Draws problem progress entries as a vertical timeline, filling the time, title and content of
 * each entry. The connector line is hidden above the first entry and below the last.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.bean.ProblemCheckBean;

public class SubjectProgressAdapter extends BaseQuickAdapter<ProblemCheckBean.ProblemProgress, BaseViewHolder> {

    public SubjectProgressAdapter() {
        super(R.layout.item_subject_progress);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProblemCheckBean.ProblemProgress item) {
        // With one entry, both lines are hidden. With three entries, position 0 shows only the
        // bottom line, position 2 only the top line, and position 1 shows both.
        if (getItemCount() == 1) {
            helper.setVisible(R.id.lineTop, false);
            helper.setVisible(R.id.lineBottom, false);
        } else if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.lineTop, false);
            helper.setVisible(R.id.lineBottom, true);
        } else if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.setVisible(R.id.lineBottom, false);
            helper.setVisible(R.id.lineTop, true);
        } else {
            helper.setVisible(R.id.lineTop, true);
            helper.setVisible(R.id.lineBottom, true);
        }
        helper.setText(R.id.tv_time, item.time);
        helper.setText(R.id.progress_title, item.title);
        helper.setText(R.id.progress_content, item.content);
    }
}
