/*
 * Lists each fault point with its type name and its count, shown with a 次 suffix. The divider line
 * of a row is hidden when the holder's layout position equals the data size.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.bean.OrderFinishBean;

public class FaultPointAdapter extends BaseQuickAdapter<OrderFinishBean.FaultPoint, BaseViewHolder> {
    public FaultPointAdapter(){
        super(R.layout.item_falt_point);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderFinishBean.FaultPoint item) {
        // String.valueOf turns a null name into the text "null" instead of failing.
        helper.setText(R.id.faultTypeName, String.valueOf(item.faultTypeName));
        helper.setText(R.id.faultTotal, item.faultTotal + "次");
        // getLayoutPosition counts header rows too, so with one header and three items the last
        // item sits at position 3, matches size() and loses its divider.
        if(helper.getLayoutPosition()==getData().size()){
            helper.setVisible(R.id.line,false);
        }else{
            helper.setVisible(R.id.line,true);
        }
    }
}
