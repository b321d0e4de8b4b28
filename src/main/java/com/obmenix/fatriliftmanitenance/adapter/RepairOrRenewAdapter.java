/*
 * Lists OrderFinishBean.RepairOrRenew accessories, with a fixed text label for each approvalStatus
 * code and a divider under each row.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.bean.OrderFinishBean;

/**
 * Desc     问题解决
 */

public class RepairOrRenewAdapter extends BaseQuickAdapter<OrderFinishBean.RepairOrRenew,BaseViewHolder> {
    public RepairOrRenewAdapter() {
        super(R.layout.item_repair_renew); }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderFinishBean.RepairOrRenew item) {
        helper.setText(R.id.accessoryName,item.accessoryName);
        // Codes 0 to 5 each set a label. Codes outside that range set none, leaving whatever text
        // the view already held.
        if (item.approvalStatus == 2){
            helper.setText(R.id.approvalStatus,"维修");
        }else if (item.approvalStatus == 3){
            helper.setText(R.id.approvalStatus,"换新");
        }else if (item.approvalStatus == 0){
            helper.setText(R.id.approvalStatus,"未审批");
        }else if (item.approvalStatus == 1){
            helper.setText(R.id.approvalStatus,"审批中");
        }else if (item.approvalStatus == 4){
            helper.setText(R.id.approvalStatus,"无需处理");
        }else if (item.approvalStatus == 5){
            helper.setText(R.id.approvalStatus,"材料不清，重新提交");
        }
        // The divider is hidden only on the row whose layout position equals the data count; every
        // other row shows it.
        if (helper.getLayoutPosition() == getData().size()){
            helper.setVisible(R.id.line,false);
        }else {
            helper.setVisible(R.id.line,true);
        }
    }
}
